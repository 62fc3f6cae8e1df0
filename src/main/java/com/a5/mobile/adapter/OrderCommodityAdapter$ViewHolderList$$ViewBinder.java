/*
 * Finds each of nine required child views of an order item row by id, casts it to its field's type
 * and stores it on the ViewHolderList target, then returns an unbinder that later nulls the same
 * fields. bind must run first, and the returned unbinder's unbind works only once: it holds the
 * target reference, and losing it marks the bindings as cleared.
 */
package com.a5.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class OrderCommodityAdapter$ViewHolderList$$ViewBinder<T extends OrderCommodityAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the overridable createUnbinder and keeps the target, so the caller
    // can release every field set below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at once if the row has no view with this id; the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.order_item_commodity_specifications, "field 'orderItemCommoditySpecifications'");
    // castView fails if the found view is not a RecyclerView, so the layout's view types must
    // match the holder's field types.
    target.orderItemCommoditySpecifications = (RecyclerView) finder.castView(view, R.id.order_item_commodity_specifications, "field 'orderItemCommoditySpecifications'");
    view = finder.findRequiredView(source, R.id.order_item_commodity_rl, "field 'orderItemCommodityRl'");
    target.orderItemCommodityRl = (RelativeLayout) finder.castView(view, R.id.order_item_commodity_rl, "field 'orderItemCommodityRl'");
    view = finder.findRequiredView(source, R.id.order_item_commodity_image, "field 'orderItemCommodityImage'");
    // The image field uses the app's own WSImageView type, so the row's view with this id must be
    // that widget.
    target.orderItemCommodityImage = (WSImageView) finder.castView(view, R.id.order_item_commodity_image, "field 'orderItemCommodityImage'");
    view = finder.findRequiredView(source, R.id.order_item_commodity_title, "field 'orderItemCommodityTitle'");
    target.orderItemCommodityTitle = (TextView) finder.castView(view, R.id.order_item_commodity_title, "field 'orderItemCommodityTitle'");
    view = finder.findRequiredView(source, R.id.order_item_commodity_number, "field 'orderItemCommodityNumber'");
    target.orderItemCommodityNumber = (TextView) finder.castView(view, R.id.order_item_commodity_number, "field 'orderItemCommodityNumber'");
    view = finder.findRequiredView(source, R.id.order_item_commodity_price, "field 'orderItemCommodityPrice'");
    target.orderItemCommodityPrice = (TextView) finder.castView(view, R.id.order_item_commodity_price, "field 'orderItemCommodityPrice'");
    view = finder.findRequiredView(source, R.id.order_item_commo_comment, "field 'orderItemCommoComment'");
    target.orderItemCommoComment = (TextView) finder.castView(view, R.id.order_item_commo_comment, "field 'orderItemCommoComment'");
    view = finder.findRequiredView(source, R.id.order_item_commo_comment_tv, "field 'orderItemCommoCommentTv'");
    target.orderItemCommoCommentTv = (TextView) finder.castView(view, R.id.order_item_commo_comment_tv, "field 'orderItemCommoCommentTv'");
    view = finder.findRequiredView(source, R.id.order_item_commodity_title_tag, "field 'orderItemCommodityTitleTag'");
    target.orderItemCommodityTitleTag = (TextView) finder.castView(view, R.id.order_item_commodity_title_tag, "field 'orderItemCommodityTitleTag'");
    // On return every listed field is non-null, because any missing or wrongly typed view stops
    // the method before this point.
    return unbinder;
  }

  /**
   * Returns a fresh unbinder bound to this target, one per bind call.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * A null target means unbind has already run for this binding.
   */
  protected static class InnerUnbinder<T extends OrderCommodityAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference after clearing is what makes a repeat call fail at the check above.
      target = null;
    }

    /**
     * Must null exactly the fields that bind sets; when a binding is added above, add its reset
     * here too.
     */
    protected void clearFields(T target) {
      target.orderItemCommoditySpecifications = null;
      target.orderItemCommodityRl = null;
      target.orderItemCommodityImage = null;
      target.orderItemCommodityTitle = null;
      target.orderItemCommodityNumber = null;
      target.orderItemCommodityPrice = null;
      target.orderItemCommoComment = null;
      target.orderItemCommoCommentTv = null;
      target.orderItemCommodityTitleTag = null;
    }
  }
}
