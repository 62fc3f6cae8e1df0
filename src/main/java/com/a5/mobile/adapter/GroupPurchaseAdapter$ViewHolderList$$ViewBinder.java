/*
 * Connects each view of a group-purchase order row to the matching field of a ViewHolderList, and
 * later clears those fields. bind finds every required view by its resource id in the source,
 * casts it to the field's type and assigns it. It then returns the unbinder from createUnbinder,
 * which holds the same target. Calling unbind on that unbinder nulls the eight fields through
 * releaseViews, and a second call throws, so each bind can be undone only once.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class GroupPurchaseAdapter$ViewHolderList$$ViewBinder<T extends GroupPurchaseAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup. If a lookup below throws, it is never returned and
    // the target is left partly filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line finds a required view and casts it to the field's class. Butter Knife throws if
    // the id is missing or the view has another class, and its message quotes the description
    // string, so these strings name the real fields.
    target.itemGroupPurchaseItemDetails = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_purchase_item_details, "field 'itemGroupPurchaseItemDetails'"), R.id.group_purchase_item_details, "field 'itemGroupPurchaseItemDetails'");
    target.groupPurchaseItemCann = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_purchase_item_cann, "field 'groupPurchaseItemCann'"), R.id.group_purchase_item_cann, "field 'groupPurchaseItemCann'");
    target.groupPurchaseState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_purchase_state, "field 'groupPurchaseState'"), R.id.group_purchase_state, "field 'groupPurchaseState'");
    target.groupPurchaseNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_purchase_number, "field 'groupPurchaseNumber'"), R.id.group_purchase_number, "field 'groupPurchaseNumber'");
    target.groupPurchaseImage = (WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.group_purchase_image, "field 'groupPurchaseImage'"), R.id.group_purchase_image, "field 'groupPurchaseImage'");
    target.groupPurchaseName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_purchase_name, "field 'groupPurchaseName'"), R.id.group_purchase_name, "field 'groupPurchaseName'");
    target.groupStateIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.group_state_iv, "field 'groupStateIv'"), R.id.group_state_iv, "field 'groupStateIv'");
    target.groupPurchaseTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_purchase_total_price, "field 'groupPurchaseTotalPrice'"), R.id.group_purchase_total_price, "field 'groupPurchaseTotalPrice'");
    return unbinder;
  }

  /**
   * Kept as a protected method so a subclass can return its own InnerUnbinder that releases more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound holder until unbind. A null target means the bindings are already cleared.
   */
  protected static class InnerUnbinder<T extends GroupPurchaseAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind fails loudly instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the reference lets the holder be garbage collected and arms the check above for
      // any later call.
      target = null;
    }

    /**
     * Clears exactly the eight fields that bind assigned. A field added to bind but not here would
     * keep its view after unbind.
     */
    protected void releaseViews(T target) {
      target.itemGroupPurchaseItemDetails = null;
      target.groupPurchaseItemCann = null;
      target.groupPurchaseState = null;
      target.groupPurchaseNumber = null;
      target.groupPurchaseImage = null;
      target.groupPurchaseName = null;
      target.groupStateIv = null;
      target.groupPurchaseTotalPrice = null;
    }
  }
}
