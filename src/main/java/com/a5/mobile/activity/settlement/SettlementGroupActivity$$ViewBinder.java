/*
 * Binds the settlement group screen's views into the activity's fields and clears them again on
 * unbind. bind first lets the base activity binder do its own work. It then looks up each view by
 * resource id and stores it in the matching field of the target. The nested unbinder reverses this
 * by nulling the same fields after the base class resets its own. The two field lists must stay in
 * step, so a field added to bind also needs a line in resetFields.
 */
package com.a5.mobile.activity.settlement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

/**
 * Extends the base activity binder, so base activity views are bound and released together with
 * this screen's views.
 */
public class SettlementGroupActivity$$ViewBinder<T extends com.a5.mobile.activity.settlement.SettlementGroupActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Overriding this factory is what makes super.bind return an InnerUnbinder of this class, which
   * the cast in bind relies on.
   */
  @Override protected SettlementGroupActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new SettlementGroupActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Runs the base binding first and reuses the unbinder it returns, so one unbind call resets
    // both the base fields and these fields.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // findRequiredView fails with an exception when the layout has no view with this id. The
    // quoted field name is only used to build that error message.
    target.mContentView = (View) finder.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    target.mEmptyView = (View) finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mAddAddresLayout = (View) finder.findRequiredView(source, R.id.add_address_layout, "field 'mAddAddresLayout'");
    target.mSelectedAddressLayout = (View) finder.findRequiredView(source, R.id.address_selected_layout, "field 'mSelectedAddressLayout'");
    target.mConsigneeView = (View) finder.findRequiredView(source, R.id.consignee_layout, "field 'mConsigneeView'");
    target.mNotConsigneeView = (View) finder.findRequiredView(source, R.id.not_consignee, "field 'mNotConsigneeView'");
    // castView also checks the view's type and fails if the view under this id cannot be cast to
    // the field's type, here TextView.
    target.mConsigneeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.consignee_tv, "field 'mConsigneeTv'"), R.id.consignee_tv, "field 'mConsigneeTv'");
    target.mPhoneTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv'"), R.id.phone_tv, "field 'mPhoneTv'");
    target.mStoreName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.store_name_tv, "field 'mStoreName'"), R.id.store_name_tv, "field 'mStoreName'");
    target.mConsigneeAddressTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_tv, "field 'mConsigneeAddressTv'"), R.id.address_tv, "field 'mConsigneeAddressTv'");
    target.mStoreSelectedTips = (View) finder.findRequiredView(source, R.id.store_selected_tips, "field 'mStoreSelectedTips'");
    target.mProductView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.product_layout, "field 'mProductView'"), R.id.product_layout, "field 'mProductView'");
    target.mCouponTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.num_tv, "field 'mCouponTv'"), R.id.num_tv, "field 'mCouponTv'");
    target.mDeductionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.integral_value, "field 'mDeductionTv'"), R.id.integral_value, "field 'mDeductionTv'");
    target.mPriceView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.price_layout, "field 'mPriceView'"), R.id.price_layout, "field 'mPriceView'");
    target.mPayMoneyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_money, "field 'mPayMoneyTv'"), R.id.pay_money, "field 'mPayMoneyTv'");
    target.mMemberLayout = (View) finder.findRequiredView(source, R.id.member_layout, "field 'mMemberLayout'");
    target.mMemberValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.member_value, "field 'mMemberValue'"), R.id.member_value, "field 'mMemberValue'");
    target.mDeliveryLayout = (View) finder.findRequiredView(source, R.id.delivery_layout, "field 'mDeliveryLayout'");
    target.mDeliveryTypeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_type, "field 'mDeliveryTypeTv'"), R.id.tv_delivery_type, "field 'mDeliveryTypeTv'");
    target.mInvoiceView = (View) finder.findRequiredView(source, R.id.invoice_layout, "field 'mInvoiceView'");
    target.mInvoiceValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.invoice_value, "field 'mInvoiceValue'"), R.id.invoice_value, "field 'mInvoiceValue'");
    target.mInvoiceTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.invoice_tips, "field 'mInvoiceTips'"), R.id.invoice_tips, "field 'mInvoiceTips'");
    target.mTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'"), R.id.total_price, "field 'mTotalPrice'");
    target.mSettlementBtn = (View) finder.findRequiredView(source, R.id.settlement_btn, "field 'mSettlementBtn'");
    target.mDeliveryTimeTips = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.delivery_time_tips, "field 'mDeliveryTimeTips'"), R.id.delivery_time_tips, "field 'mDeliveryTimeTips'");
    // The returned unbinder is the one created through createUnbinder, so its resetFields below is
    // the one that runs.
    return unbinder;
  }

  /**
   * Unbinder that releases the fields set in bind, so the activity holds no views once it is
   * unbound.
   */
  protected static class InnerUnbinder<T extends com.a5.mobile.activity.settlement.SettlementGroupActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Calls the base reset first and then nulls every field assigned in bind, in the same order,
     * so no stale view reference is left behind.
     */
    @Override protected void resetFields(T target) {
      super.resetFields(target);

      target.mContentView = null;
      target.mEmptyView = null;
      target.mAddAddresLayout = null;
      target.mSelectedAddressLayout = null;
      target.mConsigneeView = null;
      target.mNotConsigneeView = null;
      target.mConsigneeTv = null;
      target.mPhoneTv = null;
      target.mStoreName = null;
      target.mConsigneeAddressTv = null;
      target.mStoreSelectedTips = null;
      target.mProductView = null;
      target.mCouponTv = null;
      target.mDeductionTv = null;
      target.mPriceView = null;
      target.mPayMoneyTv = null;
      target.mMemberLayout = null;
      target.mMemberValue = null;
      target.mDeliveryLayout = null;
      target.mDeliveryTypeTv = null;
      target.mInvoiceView = null;
      target.mInvoiceValue = null;
      target.mInvoiceTips = null;
      target.mTotalPrice = null;
      target.mSettlementBtn = null;
      target.mDeliveryTimeTips = null;
    }
  }
}
