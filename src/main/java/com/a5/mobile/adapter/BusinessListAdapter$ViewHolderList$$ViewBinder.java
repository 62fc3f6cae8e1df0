/*
 * Binds the three view fields of BusinessListAdapter.ViewHolderList by id and returns an unbinder
 * that nulls them again. The unbinder is created before the lookups, and it can unbind only once.
 */
package com.a5.mobile.adapter;

import com.a5.mobile.R;

public class BusinessListAdapter$ViewHolderList$$ViewBinder<T extends com.a5.mobile.adapter.BusinessListAdapter.ViewHolderList> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails, naming the field, if the item layout lacks this id, so no field is
    // ever left null by a missing view.
    target.itemBusinessIv = finder.castView(finder.findRequiredView(source, R.id.item_business_iv, "field 'itemBusinessIv'"), R.id.item_business_iv, "field 'itemBusinessIv'");
    target.itemBusinessName = finder.castView(finder.findRequiredView(source, R.id.item_business_name, "field 'itemBusinessName'"), R.id.item_business_name, "field 'itemBusinessName'");
    target.itemBusinessRl = finder.castView(finder.findRequiredView(source, R.id.item_business_rl, "field 'itemBusinessRl'"), R.id.item_business_rl, "field 'itemBusinessRl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.adapter.BusinessListAdapter.ViewHolderList> implements butterknife.Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must list each field that bind assigns, or that view stays referenced after unbind.
     */
    protected void clearFields(T target) {
      target.itemBusinessIv = null;
      target.itemBusinessName = null;
      target.itemBusinessRl = null;
    }
  }
}
