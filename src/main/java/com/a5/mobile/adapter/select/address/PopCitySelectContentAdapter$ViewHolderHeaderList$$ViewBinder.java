/*
 * Binds the single title TextView of PopCitySelectContentAdapter.ViewHolderHeaderList for
 * ButterKnife. bind finds the view with ID city_select_title in the source, casts it and stores it
 * in citySelectTitle. The returned InnerUnbinder nulls that field on unbind and then drops its
 * holder, so a second unbind throws IllegalStateException.
 */
package com.a5.mobile.adapter.select.address;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class PopCitySelectContentAdapter$ViewHolderHeaderList$$ViewBinder<T extends PopCitySelectContentAdapter.ViewHolderHeaderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // If the view is missing or has the wrong type, the lookup throws before the unbinder is
    // returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.citySelectTitle = finder.castView((View) finder.findRequiredView(source, R.id.city_select_title, "field 'citySelectTitle'"), R.id.city_select_title, "field 'citySelectTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.adapter.select.address.PopCitySelectContentAdapter.ViewHolderHeaderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.citySelectTitle = null;
    }
  }
}
