/*
 * Binds the settlement middle-section views to the fields of a SettlementMiddlelView and later
 * clears them. bind() looks up each view by resource id in the source and stores it in the
 * matching field. It returns an InnerUnbinder that holds the target until unbind() sets those same
 * fields back to null. bind() must run after the layout exists, and unbind() may run only once per
 * bind.
 */
package com.a5.mobile.activity.settlement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

/**
 * Generic over subclasses of SettlementMiddlelView, so a subclass reuses these lookups through the
 * public fields it inherits.
 */
public class SettlementMiddlelView$$ViewBinder<T extends SettlementMiddlelView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it already holds the target, and it is returned
    // only after every field has been assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fields typed as plain View take the result of findRequiredView directly. TextView and
    // LinearLayout fields go through castView, which checks the view's type. The quoted field
    // description is what Butter Knife reports if the id is missing or the type does not match.
    target.choose_coupon_layout = finder.findRequiredView(source, R.id.choose_coupon_layout, "field 'choose_coupon_layout'");
    view = finder.findRequiredView(source, R.id.num_tv, "field 'num_tv'");
    target.num_tv = finder.castView(view, R.id.num_tv, "field 'num_tv'");
    target.decution_layout = finder.findRequiredView(source, R.id.decution_layout, "field 'decution_layout'");
    view = finder.findRequiredView(source, R.id.integral_value, "field 'integral_value'");
    target.integral_value = finder.castView(view, R.id.integral_value, "field 'integral_value'");
    view = finder.findRequiredView(source, R.id.pay_money, "field 'pay_money'");
    target.pay_money = finder.castView(view, R.id.pay_money, "field 'pay_money'");
    view = finder.findRequiredView(source, R.id.price_layout, "field 'price_layout'");
    // price_layout and product_layout are cast to LinearLayout rather than TextView, because the
    // view code adds child rows to them.
    target.price_layout = finder.castView(view, R.id.price_layout, "field 'price_layout'");
    target.delivery_layout = finder.findRequiredView(source, R.id.delivery_layout, "field 'delivery_layout'");
    view = finder.findRequiredView(source, R.id.delivery_value, "field 'delivery_value'");
    target.delivery_value = finder.castView(view, R.id.delivery_value, "field 'delivery_value'");
    target.member_layout = finder.findRequiredView(source, R.id.member_layout, "field 'member_layout'");
    view = finder.findRequiredView(source, R.id.member_value, "field 'member_value'");
    target.member_value = finder.castView(view, R.id.member_value, "field 'member_value'");
    target.invoice_layout = finder.findRequiredView(source, R.id.invoice_layout, "field 'invoice_layout'");
    view = finder.findRequiredView(source, R.id.invoice_value, "field 'invoice_value'");
    target.invoice_value = finder.castView(view, R.id.invoice_value, "field 'invoice_value'");
    view = finder.findRequiredView(source, R.id.invoice_tips, "field 'invoice_tips'");
    target.invoice_tips = finder.castView(view, R.id.invoice_tips, "field 'invoice_tips'");
    target.flash_bottom_layout = finder.findRequiredView(source, R.id.flash_bottom_layout, "field 'flash_bottom_layout'");
    target.flash_recommend_tips = finder.findRequiredView(source, R.id.flash_recommend_tips, "field 'flash_recommend_tips'");
    view = finder.findRequiredView(source, R.id.flash_top_tips, "field 'flash_top_tips'");
    target.flash_top_tips = finder.castView(view, R.id.flash_top_tips, "field 'flash_top_tips'");
    view = finder.findRequiredView(source, R.id.tv_delivery_type, "field 'tv_delivery_type'");
    target.tv_delivery_type = finder.castView(view, R.id.tv_delivery_type, "field 'tv_delivery_type'");
    view = finder.findRequiredView(source, R.id.delivery_location, "field 'delivery_location'");
    target.delivery_location = finder.castView(view, R.id.delivery_location, "field 'delivery_location'");
    view = finder.findRequiredView(source, R.id.delivery_consignee_tv, "field 'delivery_consignee_tv'");
    target.delivery_consignee_tv = finder.castView(view, R.id.delivery_consignee_tv, "field 'delivery_consignee_tv'");
    view = finder.findRequiredView(source, R.id.coupon_consignee_tv, "field 'coupon_consignee_tv'");
    target.coupon_consignee_tv = finder.castView(view, R.id.coupon_consignee_tv, "field 'coupon_consignee_tv'");
    view = finder.findRequiredView(source, R.id.product_layout, "field 'product_layout'");
    target.product_layout = finder.castView(view, R.id.product_layout, "field 'product_layout'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps a reference to the bound view object only between bind and unbind.
   */
  protected static class InnerUnbinder<T extends SettlementMiddlelView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // fields that may belong to a newer binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each of the 21 fields that bind assigned, so the view object no longer holds the
     * inflated views. A subclass override should call this to keep that.
     */
    protected void unbind(T target) {
      target.choose_coupon_layout = null;
      target.num_tv = null;
      target.decution_layout = null;
      target.integral_value = null;
      target.pay_money = null;
      target.price_layout = null;
      target.delivery_layout = null;
      target.delivery_value = null;
      target.member_layout = null;
      target.member_value = null;
      target.invoice_layout = null;
      target.invoice_value = null;
      target.invoice_tips = null;
      target.flash_bottom_layout = null;
      target.flash_recommend_tips = null;
      target.flash_top_tips = null;
      target.tv_delivery_type = null;
      target.delivery_location = null;
      target.delivery_consignee_tv = null;
      target.coupon_consignee_tv = null;
      target.product_layout = null;
    }
  }
}
