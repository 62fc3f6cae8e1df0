/*
 * Binds the three views of PopCitySelectHeaderAdapter.ViewHolderList for ButterKnife. bind finds
 * each view by ID in the source, casts it to the field's type (two TextViews and a RecyclerView)
 * and stores it on the holder. The holder's constructor adds an item decoration to popCityLsRv
 * right after binding, so that field must be set here.
 */
package com.a5.mobile.adapter.select.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class PopCitySelectHeaderAdapter$ViewHolderList$$ViewBinder<T extends PopCitySelectHeaderAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.popCityCurr = finder.castView((View) finder.findRequiredView(source, R.id.pop_city_curr, "field 'popCityCurr'"), R.id.pop_city_curr, "field 'popCityCurr'");
    target.popCityLsRv = finder.castView((View) finder.findRequiredView(source, R.id.pop_city_ls_rv, "field 'popCityLsRv'"), R.id.pop_city_ls_rv, "field 'popCityLsRv'");
    target.popCityLs = finder.castView((View) finder.findRequiredView(source, R.id.pop_city_ls, "field 'popCityLs'"), R.id.pop_city_ls, "field 'popCityLs'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.adapter.select.address.PopCitySelectHeaderAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The holder reference also serves as the bound flag: once unbind nulls it, any further call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.popCityCurr = null;
      target.popCityLsRv = null;
      target.popCityLs = null;
    }
  }
}
