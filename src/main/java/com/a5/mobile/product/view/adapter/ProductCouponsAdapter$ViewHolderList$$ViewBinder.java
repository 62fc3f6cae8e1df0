/*
 * Binds the coupon list row's views into a ViewHolderList and returns an object that later clears
 * them. bind looks up each of the nine ids in the source view, casts each result to its field's
 * widget type, and stores it on the target. The returned InnerUnbinder keeps the same target, so
 * unbind can null every one of those fields. After one unbind, the unbinder cannot be used again.
 */
package com.a5.mobile.product.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class ProductCouponsAdapter$ViewHolderList$$ViewBinder<T extends ProductCouponsAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if all nine lookups
    // succeed.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from source, and castView fails when the found
    // view is the wrong type. A layout mismatch therefore shows up at bind time, not later as a
    // null field.
    target.viewCouponType = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_coupon_type, "field 'viewCouponType'"), R.id.rl_coupon_type, "field 'viewCouponType'");
    target.textCouponType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon_type_name, "field 'textCouponType'"), R.id.tv_coupon_type_name, "field 'textCouponType'");
    target.viewCouponContent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_coupon_content, "field 'viewCouponContent'"), R.id.rl_coupon_content, "field 'viewCouponContent'");
    target.textCouponContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rv_content, "field 'textCouponContent'"), R.id.rv_content, "field 'textCouponContent'");
    target.couponUnit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yuan, "field 'couponUnit'"), R.id.tv_yuan, "field 'couponUnit'");
    target.couponValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_value, "field 'couponValue'"), R.id.tv_value, "field 'couponValue'");
    target.couponTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon_time, "field 'couponTime'"), R.id.tv_coupon_time, "field 'couponTime'");
    target.priceNotice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_notice, "field 'priceNotice'"), R.id.tv_price_notice, "field 'priceNotice'");
    target.couponButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_button_status, "field 'couponButton'"), R.id.tv_button_status, "field 'couponButton'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder, for example one whose clearFields
   * also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductCouponsAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference marks this unbinder as used and releases the holder.
      target = null;
    }

    protected void clearFields(T target) {
      target.viewCouponType = null;
      target.textCouponType = null;
      target.viewCouponContent = null;
      target.textCouponContent = null;
      target.couponUnit = null;
      target.couponValue = null;
      target.couponTime = null;
      target.priceNotice = null;
      target.couponButton = null;
    }
  }
}
