/*
 * Binds the two views of a city row holder by resource id and clears them again. bind looks up
 * each required view in the source, casts it to the field's type and stores it on the holder, then
 * returns an unbinder that nulls those same two fields; that unbinder can be used once, and a
 * second unbind throws.
 */
package com.a5.mobile.adapter.select.address;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class PopHistoryCityAdapter$ViewHolderList$$ViewBinder<T extends PopHistoryCityAdapter.ViewHolderList> implements ViewBinder<T> {
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;

    // findRequiredView throws when the id is absent from the inflated layout, and the quoted field
    // name appears in that error message.
    view = finder.findRequiredView(source, R.id.item_pop_popular_name, "field 'itemPopPopularName'");
    target.itemPopPopularName = finder.castView(view, R.id.item_pop_popular_name, "field 'itemPopPopularName'");
    view = finder.findRequiredView(source, R.id.item_pop_popular_rl, "field 'itemPopPopularRl'");
    target.itemPopPopularRl = finder.castView(view, R.id.item_pop_popular_rl, "field 'itemPopPopularRl'");

    return viewBinding;
  }

  protected static class InnerUnbinder<T extends PopHistoryCityAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after clearing, a repeated unbind is caught here instead of
      // clearing an already cleared holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.itemPopPopularName = null;
      target.itemPopPopularRl = null;
    }
  }
}
