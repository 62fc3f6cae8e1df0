/*
 * Connects the eighteen views of a refund-progress row to the matching fields of
 * OrderReturnGoodsProgressListAdapter.ViewHolderList and returns an Unbinder that clears them.
 * bind finds each required view by resource id in source and casts it to the field's declared
 * type, except for the two fields declared as plain View. The InnerUnbinder is created first and
 * holds the same target, so unbind can null every assigned field. That list of fields must stay in
 * step with the fields bind assigns. Calling unbind twice on one binding throws.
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
import com.a5.mobile.widget.QCSNodeProgress;

public class OrderReturnGoodsProgressListAdapter$ViewHolderList$$ViewBinder<T extends OrderReturnGoodsProgressListAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups. If any required view is absent, findRequiredView throws and no
    // unbinder is returned to the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Every lookup passes the field description, so a missing id or a wrong view class is reported
    // against the named field.
    target.orderReturnGoodsItemCommodity = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.order_return_goods_item_commodity, "field 'orderReturnGoodsItemCommodity'"), R.id.order_return_goods_item_commodity, "field 'orderReturnGoodsItemCommodity'");
    target.orderReturnGoodsNumberRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_return_goods_number_rl, "field 'orderReturnGoodsNumberRl'"), R.id.order_return_goods_number_rl, "field 'orderReturnGoodsNumberRl'");
    target.orderReturnGoodsState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_return_goods_state, "field 'orderReturnGoodsState'"), R.id.order_return_goods_state, "field 'orderReturnGoodsState'");
    target.orderReturnGoodsNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_return_goods_number, "field 'orderReturnGoodsNumber'"), R.id.order_return_goods_number, "field 'orderReturnGoodsNumber'");
    target.orderReturnGoodsDetailsTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_return_goods_details_time, "field 'orderReturnGoodsDetailsTime'"), R.id.order_return_goods_details_time, "field 'orderReturnGoodsDetailsTime'");
    target.orderReturnFinCourierNumberBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_return_fin_courier_number_btn, "field 'orderReturnFinCourierNumberBtn'"), R.id.order_return_fin_courier_number_btn, "field 'orderReturnFinCourierNumberBtn'");
    target.orderReturnDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_return_detail, "field 'orderReturnDetail'"), R.id.order_return_detail, "field 'orderReturnDetail'");
    target.orderReturnProcessRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_return_process_rl, "field 'orderReturnProcessRl'"), R.id.order_return_process_rl, "field 'orderReturnProcessRl'");
    target.orderReturnReturnedPerson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_return_returned_person, "field 'orderReturnReturnedPerson'"), R.id.order_return_returned_person, "field 'orderReturnReturnedPerson'");
    target.orderReturnPhoneNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_return_phone_number, "field 'orderReturnPhoneNumber'"), R.id.order_return_phone_number, "field 'orderReturnPhoneNumber'");
    // This field is typed View, so the found view is stored without a castView step and any view
    // class fits.
    target.orderReturnGoodsTopThree = (View) finder.findRequiredView(source, R.id.order_return_goods_top_three, "field 'orderReturnGoodsTopThree'");
    target.orderReturnLogisticsRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_return_logistics_rl, "field 'orderReturnLogisticsRl'"), R.id.order_return_logistics_rl, "field 'orderReturnLogisticsRl'");
    target.orderReturnLogisticsCompany = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_return_logistics_company, "field 'orderReturnLogisticsCompany'"), R.id.order_return_logistics_company, "field 'orderReturnLogisticsCompany'");
    target.orderReturnCourierNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_return_courier_number, "field 'orderReturnCourierNumber'"), R.id.order_return_courier_number, "field 'orderReturnCourierNumber'");
    // Like the field above, this one is stored uncast because its declared type is View.
    target.orderReturnGoodsTopTwo = (View) finder.findRequiredView(source, R.id.order_return_goods_top_two, "field 'orderReturnGoodsTopTwo'");
    target.orderReturnAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_return_address, "field 'orderReturnAddress'"), R.id.order_return_address, "field 'orderReturnAddress'");
    target.orderReturnTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_return_tag, "field 'orderReturnTag'"), R.id.order_return_tag, "field 'orderReturnTag'");
    // The layout's view with this id must be a QCSNodeProgress, or castView fails for the field
    // 'orderReturnProgress'.
    target.orderReturnProgress = (QCSNodeProgress) finder.castView((View) finder.findRequiredView(source, R.id.order_return_progress, "field 'orderReturnProgress'"), R.id.order_return_progress, "field 'orderReturnProgress'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply an InnerUnbinder subclass that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the holder reference between bind and unbind. Null means the bindings are already
   * cleared.
   */
  protected static class InnerUnbinder<T extends OrderReturnGoodsProgressListAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise clear a holder this binding no
      // longer owns.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Clearing the reference lets the holder be garbage collected and makes any repeat call hit
      // the guard.
      target = null;
    }

    /**
     * Nulls all eighteen fields set in bind, including the two plain View fields and the progress
     * widget. A field added to bind must also be added here, or the holder keeps that view after
     * unbind.
     */
    protected void clearViews(T target) {
      target.orderReturnGoodsItemCommodity = null;
      target.orderReturnGoodsNumberRl = null;
      target.orderReturnGoodsState = null;
      target.orderReturnGoodsNumber = null;
      target.orderReturnGoodsDetailsTime = null;
      target.orderReturnFinCourierNumberBtn = null;
      target.orderReturnDetail = null;
      target.orderReturnProcessRl = null;
      target.orderReturnReturnedPerson = null;
      target.orderReturnPhoneNumber = null;
      target.orderReturnGoodsTopThree = null;
      target.orderReturnLogisticsRl = null;
      target.orderReturnLogisticsCompany = null;
      target.orderReturnCourierNumber = null;
      target.orderReturnGoodsTopTwo = null;
      target.orderReturnAddress = null;
      target.orderReturnTag = null;
      target.orderReturnProgress = null;
    }
  }
}
