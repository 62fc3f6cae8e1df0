/*
 * Connects each view of a group-buy store row to the matching field of
 * GroupPurchaseNewsAdapter.ViewHolderList, and later clears those fields. bind finds each of the
 * seven required views by resource id, casts it and assigns it. It then returns the unbinder from
 * createUnbinder. unbind nulls the same seven fields through releaseViews, and a second call
 * throws.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class GroupPurchaseNewsAdapter$ViewHolderList$$ViewBinder<T extends GroupPurchaseNewsAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first and returned only if every lookup below succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A missing id or a view of another class makes Butter Knife throw, with a message that quotes
    // this field description.
    target.groupPurchaseImage = (WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.group_purchase_image, "field 'groupPurchaseImage'"), R.id.group_purchase_image, "field 'groupPurchaseImage'");
    target.groupPurchaseName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_purchase_name, "field 'groupPurchaseName'"), R.id.group_purchase_name, "field 'groupPurchaseName'");
    target.groupPurchaseTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_purchase_total_price, "field 'groupPurchaseTotalPrice'"), R.id.group_purchase_total_price, "field 'groupPurchaseTotalPrice'");
    target.groupPurchaseTotalComNumberTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_purchase_total_com_number_tv, "field 'groupPurchaseTotalComNumberTv'"), R.id.group_purchase_total_com_number_tv, "field 'groupPurchaseTotalComNumberTv'");
    target.groupPurchaseItemStoreTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_purchase_item_store_tv, "field 'groupPurchaseItemStoreTv'"), R.id.group_purchase_item_store_tv, "field 'groupPurchaseItemStoreTv'");
    target.groupPurchaseItemStoreOrderTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_purchase_item_store_order_tv, "field 'groupPurchaseItemStoreOrderTv'"), R.id.group_purchase_item_store_order_tv, "field 'groupPurchaseItemStoreOrderTv'");
    target.groupTypeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_type_tv, "field 'groupTypeTv'"), R.id.group_type_tv, "field 'groupTypeTv'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound holder; a null target means the bindings were already released.
   */
  protected static class InnerUnbinder<T extends GroupPurchaseNewsAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the reference lets the holder be garbage collected and makes any later unbind hit
      // the check above.
      target = null;
    }

    /**
     * Nulls the seven fields that bind assigned; the two lists must stay the same.
     */
    protected void releaseViews(T target) {
      target.groupPurchaseImage = null;
      target.groupPurchaseName = null;
      target.groupPurchaseTotalPrice = null;
      target.groupPurchaseTotalComNumberTv = null;
      target.groupPurchaseItemStoreTv = null;
      target.groupPurchaseItemStoreOrderTv = null;
      target.groupTypeTv = null;
    }
  }
}
