/*
 * Binds the eleven views of a PersonalCenterCouponListAdapter.ViewHolderList to their fields by
 * resource id, and clears them again on unbind. bind finds each required view under source and
 * casts it to the field type before storing it on the target. It then returns an InnerUnbinder
 * holding that target. Calling unbind nulls every bound field and detaches the target, so a second
 * unbind throws instead of silently succeeding.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class PersonalCenterCouponListAdapter$ViewHolderList$$ViewBinder<T extends PersonalCenterCouponListAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so it holds the same target the fields are written to. A missing id makes
    // findRequiredView throw, with the quoted field name as the description.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.coupon_available_lin, "field 'couponAvailableLin'");
    target.couponAvailableLin = finder.castView(view, R.id.coupon_available_lin, "field 'couponAvailableLin'");
    view = finder.findRequiredView(source, R.id.coupon_price_element_rule, "field 'couponPriceElementRule'");
    target.couponPriceElementRule = finder.castView(view, R.id.coupon_price_element_rule, "field 'couponPriceElementRule'");
    view = finder.findRequiredView(source, R.id.coupon_effective_time, "field 'couponEffectiveTime'");
    target.couponEffectiveTime = finder.castView(view, R.id.coupon_effective_time, "field 'couponEffectiveTime'");
    view = finder.findRequiredView(source, R.id.coupon_price, "field 'couponPrice'");
    target.couponPrice = finder.castView(view, R.id.coupon_price, "field 'couponPrice'");
    view = finder.findRequiredView(source, R.id.coupon_app_special_purpose, "field 'couponAppSpecialPurpose'");
    target.couponAppSpecialPurpose = finder.castView(view, R.id.coupon_app_special_purpose, "field 'couponAppSpecialPurpose'");
    view = finder.findRequiredView(source, R.id.coupon_text, "field 'couponText'");
    target.couponText = finder.castView(view, R.id.coupon_text, "field 'couponText'");
    view = finder.findRequiredView(source, R.id.coupon_price_unit, "field 'coupon_price_unit'");
    // No cast is needed here because coupon_price_unit is declared as a plain View, so any view
    // type in the layout is accepted.
    target.coupon_price_unit = view;
    view = finder.findRequiredView(source, R.id.coupon_currency_tv, "field 'couponCurrencyTv'");
    target.couponCurrencyTv = finder.castView(view, R.id.coupon_currency_tv, "field 'couponCurrencyTv'");
    view = finder.findRequiredView(source, R.id.coupon_about_expired, "field 'couponAboutExpired'");
    target.couponAboutExpired = finder.castView(view, R.id.coupon_about_expired, "field 'couponAboutExpired'");
    view = finder.findRequiredView(source, R.id.coupon_use_immediately, "field 'couponUseImmediately'");
    target.couponUseImmediately = finder.castView(view, R.id.coupon_use_immediately, "field 'couponUseImmediately'");
    view = finder.findRequiredView(source, R.id.coupon_currency_content_l, "field 'couponCurrencyContentL'");
    target.couponCurrencyContentL = finder.castView(view, R.id.coupon_currency_content_l, "field 'couponCurrencyContentL'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can supply an unbinder that overrides clearViews to reset
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalCenterCouponListAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after clearViews, which makes the null check reject any repeated
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * This list must mirror the assignments in bind: a field added there and not cleared here
     * would keep its view after unbinding.
     */
    protected void clearViews(T target) {
      target.couponAvailableLin = null;
      target.couponPriceElementRule = null;
      target.couponEffectiveTime = null;
      target.couponPrice = null;
      target.couponAppSpecialPurpose = null;
      target.couponText = null;
      target.coupon_price_unit = null;
      target.couponCurrencyTv = null;
      target.couponAboutExpired = null;
      target.couponUseImmediately = null;
      target.couponCurrencyContentL = null;
    }
  }
}
