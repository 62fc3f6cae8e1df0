/*
 * Binds the single image field of BuyAgainAdapter.ViewHolderList by id and returns an unbinder
 * that clears it again.
 */
package com.a5.mobile.adapter;

import com.a5.mobile.R;

public class BuyAgainAdapter$ViewHolderList$$ViewBinder<T extends com.a5.mobile.adapter.BuyAgainAdapter.ViewHolderList> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the field name if the layout lacks this id.
    target.itemBuyAgainImg = finder.castView(finder.findRequiredView(source, R.id.item_buy_again_img, "field 'itemBuyAgainImg'"), R.id.item_buy_again_img, "field 'itemBuyAgainImg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.adapter.BuyAgainAdapter.ViewHolderList> implements butterknife.Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding twice throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.itemBuyAgainImg = null;
    }
  }
}
