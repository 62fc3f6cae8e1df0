/*
 * Puts the coupon dialog's five views from the given source into its fields and returns an
 * unbinder that nulls them. No click listeners are attached here, so the unbinder keeps only the
 * target. unbind may run once; a second call throws.
 */
package com.a5.mobile.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class StoreCouponDialog$$ViewBinder<T extends StoreCouponDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup fails, naming the field, if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.right_btn, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.right_btn, "field 'mRightBtn'");
    view = finder.findRequiredView(source, R.id.store_coupon_number, "field 'storeCouponNumber'");
    target.storeCouponNumber = finder.castView(view, R.id.store_coupon_number, "field 'storeCouponNumber'");
    view = finder.findRequiredView(source, R.id.store_coupon_qr_code, "field 'storeCouponQrCode'");
    target.storeCouponQrCode = finder.castView(view, R.id.store_coupon_qr_code, "field 'storeCouponQrCode'");
    view = finder.findRequiredView(source, R.id.store_coupon_bar_code, "field 'storeCouponBarCode'");
    target.storeCouponBarCode = finder.castView(view, R.id.store_coupon_bar_code, "field 'storeCouponBarCode'");
    view = finder.findRequiredView(source, R.id.store_remarks_tv, "field 'storeRemarksTv'");
    target.storeRemarksTv = finder.castView(view, R.id.store_remarks_tv, "field 'storeRemarksTv'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends StoreCouponDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Only the fields are nulled; the right button's listener is set by the dialog itself and is
     * not removed here.
     */
    protected void clearFields(T target) {
      target.mRightBtn = null;
      target.storeCouponNumber = null;
      target.storeCouponQrCode = null;
      target.storeCouponBarCode = null;
      target.storeRemarksTv = null;
    }
  }
}
