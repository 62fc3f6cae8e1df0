/*
 * Binds the ten views of one coupon row onto a PersonalCenterCouponListNewAdapter.ViewHolderList
 * and returns an Unbinder that can later clear them. bind finds each view in the source by
 * resource id through the Finder. Where the field's type is narrower than View, it casts the view
 * with castView before assigning it. The quoted field description is what the Finder reports if an
 * id cannot be found. The returned unbinder keeps the target until unbind nulls every bound field,
 * and it can be used only once.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class PersonalCenterCouponListNewAdapter$ViewHolderList$$ViewBinder<T extends PersonalCenterCouponListNewAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made through the protected createUnbinder hook before any lookup, so an
    // overriding subclass can supply its own release logic.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.top_span, "field 'topSpan'");
    // topSpan is declared as a plain View, so it is assigned directly without castView.
    target.topSpan = view;
    view = finder.findRequiredView(source, R.id.coupon_left_rl, "field 'couponLeftRl'");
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
    view = finder.findRequiredView(source, R.id.coupon_use_immediately, "field 'couponUseImmediately'");
    target.couponUseImmediately = finder.castView(view, R.id.coupon_use_immediately, "field 'couponUseImmediately'");
    view = finder.findRequiredView(source, R.id.expire_time, "field 'expireTime'");
    target.expireTime = finder.castView(view, R.id.expire_time, "field 'expireTime'");
    view = finder.findRequiredView(source, R.id.coupon_fh, "field 'couponFh'");
    target.couponFh = finder.castView(view, R.id.coupon_fh, "field 'couponFh'");
    return unbinder;
  }

  /**
   * Returns a fresh InnerUnbinder that holds the same target bind is filling.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PersonalCenterCouponListNewAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first release, so any later call reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }

    /**
     * Nulls exactly the ten fields that bind assigned, so the holder stops referencing the row's
     * views.
     */
    protected void releaseFields(T target) {
      target.topSpan = null;
      target.couponLeftRl = null;
      target.tvStationName = null;
      target.couponRightRl = null;
      target.couponMoney = null;
      target.couponContent = null;
      target.couponTime = null;
      target.couponUseImmediately = null;
      target.expireTime = null;
      target.couponFh = null;
    }
  }
}
