/*
 * Binds the thirteen views of one order-list row into the fields of an
 * OrderListAdapter.ViewHolderList and returns an Unbinder that can later null them out. bind looks
 * up each view by id in the given source and casts it to its field's type, then hands back an
 * InnerUnbinder holding the same target. InnerUnbinder.unbind runs clearViews once and drops its
 * reference to the target, so the bind and clear lists have to name the same fields.
 */
package com.a5.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.CountDownTextView;
import com.a5.mobile.widget.QCSFilletView;

public class OrderListAdapter$ViewHolderList$$ViewBinder<T extends OrderListAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the same target that the following lines
    // fill in. It is returned only after every field has been assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line does a required lookup of the id in source and then casts the view to the field's
    // type. The quoted "field '…'" text is the description that the finder uses when it reports a
    // missing view or a wrong type.
    target.itemOrder = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_order, "field 'itemOrder'"), R.id.item_order, "field 'itemOrder'");
    target.orderState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_state, "field 'orderState'"), R.id.order_state, "field 'orderState'");
    target.orderItemCannel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_item_cannel, "field 'orderItemCannel'"), R.id.order_item_cannel, "field 'orderItemCannel'");
    target.orderItemConfirm = (CountDownTextView) finder.castView((View) finder.findRequiredView(source, R.id.order_item_confirm, "field 'orderItemConfirm'"), R.id.order_item_confirm, "field 'orderItemConfirm'");
    target.orderLorrevoGroupTv = (QCSFilletView) finder.castView((View) finder.findRequiredView(source, R.id.order_lorrevo_group_tv, "field 'orderLorrevoGroupTv'"), R.id.order_lorrevo_group_tv, "field 'orderLorrevoGroupTv'");
    target.orderTotalComNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_total_com_number, "field 'orderTotalComNumber'"), R.id.order_total_com_number, "field 'orderTotalComNumber'");
    target.orderTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_total_price, "field 'orderTotalPrice'"), R.id.order_total_price, "field 'orderTotalPrice'");
    target.orderTotalComNumberTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_total_com_number_tv, "field 'orderTotalComNumberTv'"), R.id.order_total_com_number_tv, "field 'orderTotalComNumberTv'");
    target.orderItemCommodity = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.order_item_commodity, "field 'orderItemCommodity'"), R.id.order_item_commodity, "field 'orderItemCommodity'");
    target.orderNumberTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_number_tv, "field 'orderNumberTv'"), R.id.order_number_tv, "field 'orderNumberTv'");
    target.orderItemBuyAgain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_item_buy_again, "field 'orderItemBuyAgain'"), R.id.order_item_buy_again, "field 'orderItemBuyAgain'");
    target.orderTradeTypeIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.order_trade_type_iv, "field 'orderTradeTypeIv'"), R.id.order_trade_type_iv, "field 'orderTradeTypeIv'");
    target.orderListExtractCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_list_extract_code, "field 'orderListExtractCode'"), R.id.order_list_extract_code, "field 'orderListExtractCode'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass can return its own InnerUnbinder, for example one
   * whose clearViews also nulls extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound target until unbind is called. Setting target to null afterwards is what marks
   * the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends OrderListAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws rather than clearing the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Mirrors the thirteen assignments in bind. A field added there but not nulled here stays
     * referenced after unbind.
     */
    protected void clearViews(T target) {
      target.itemOrder = null;
      target.orderState = null;
      target.orderItemCannel = null;
      target.orderItemConfirm = null;
      target.orderLorrevoGroupTv = null;
      target.orderTotalComNumber = null;
      target.orderTotalPrice = null;
      target.orderTotalComNumberTv = null;
      target.orderItemCommodity = null;
      target.orderNumberTv = null;
      target.orderItemBuyAgain = null;
      target.orderTradeTypeIv = null;
      target.orderListExtractCode = null;
    }
  }
}
