/*
 * Looks up each of the ten views of a coupon row by resource id in the source object, casts it to
 * the field's type and stores it in the matching field of the holder, then returns an unbinder
 * that later sets those same fields back to null. The fields can be read only after bind has run,
 * and unbind may run only once, since it drops its target and a second call throws.
 */
package com.a5.mobile.adapter.settlement;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class SettlementCouponAdapter$CouponViewHolder$$ViewBinder<T extends SettlementCouponAdapter.CouponViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder takes the target before any lookup, so its reference to the holder is in place
    // before any field is filled.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A required lookup raises an error when the id is not found in the source, and the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.coupon_left_rl, "field 'couponLeftRl'");
    // castView converts the found view to the declared type of the field it is assigned to.
    target.couponLeftRl = finder.castView(view, R.id.coupon_left_rl, "field 'couponLeftRl'");
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
    target.tvStationName = finder.castView(view, R.id.tv_station_name, "field 'tvStationName'");
    view = finder.findRequiredView(source, R.id.coupon_right_rl, "field 'couponRightRl'");
    target.couponRightRl = finder.castView(view, R.id.coupon_right_rl, "field 'couponRightRl'");
    view = finder.findRequiredView(source, R.id.coupon_money, "field 'couponMoney'");
    target.couponMoney = finder.castView(view, R.id.coupon_money, "field 'couponMoney'");
    view = finder.findRequiredView(source, R.id.coupon_content, "field 'couponContent'");
    target.couponContent = finder.castView(view, R.id.coupon_content, "field 'couponContent'");
    view = finder.findRequiredView(source, R.id.coupon_time, "field 'couponTime'");
    target.couponTime = finder.castView(view, R.id.coupon_time, "field 'couponTime'");
    view = finder.findRequiredView(source, R.id.coupon_selected, "field 'couponSelected'");
    target.couponSelected = finder.castView(view, R.id.coupon_selected, "field 'couponSelected'");
    view = finder.findRequiredView(source, R.id.expire_time, "field 'expireTime'");
    target.expireTime = finder.castView(view, R.id.expire_time, "field 'expireTime'");
    view = finder.findRequiredView(source, R.id.coupon_fh, "field 'couponFh'");
    target.couponFh = finder.castView(view, R.id.coupon_fh, "field 'couponFh'");
    view = finder.findRequiredView(source, R.id.coupon_use_immediately, "field 'couponUseImmediately'");
    target.couponUseImmediately = finder.castView(view, R.id.coupon_use_immediately, "field 'couponUseImmediately'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the holder only until unbind, so the holder's ten view fields can be cleared later.
   */
  protected static class InnerUnbinder<T extends SettlementCouponAdapter.CouponViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a repeated call fails here instead of
      // clearing fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears the same fields that bind fills, so a field added to bind must also be set to null
     * here.
     */
    protected void clearFields(T target) {
      target.couponLeftRl = null;
      target.tvStationName = null;
      target.couponRightRl = null;
      target.couponMoney = null;
      target.couponContent = null;
      target.couponTime = null;
      target.couponSelected = null;
      target.expireTime = null;
      target.couponFh = null;
      target.couponUseImmediately = null;
    }
  }
}
