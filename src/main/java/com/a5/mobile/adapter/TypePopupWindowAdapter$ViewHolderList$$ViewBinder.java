/*
 * Fills the three row views of a ViewHolderList from a source view and returns an Unbinder that
 * later clears them. bind looks up each id through the Finder, casts the view to the field's type
 * and assigns it to the target. The returned Unbinder keeps the target until unbind nulls the same
 * three fields.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class TypePopupWindowAdapter$ViewHolderList$$ViewBinder<T extends TypePopupWindowAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup, but it is only returned once all three views are
    // found and cast.
    TypePopupWindowAdapter$ViewHolderList$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_coupon_type_tv, "field 'itemCouponTypeTv'");
    target.itemCouponTypeTv = finder.castView(view, R.id.item_coupon_type_tv, "field 'itemCouponTypeTv'");
    view = finder.findRequiredView(source, R.id.item_coupon_type_iv, "field 'itemCouponTypeIv'");
    target.itemCouponTypeIv = finder.castView(view, R.id.item_coupon_type_iv, "field 'itemCouponTypeIv'");
    view = finder.findRequiredView(source, R.id.coupon_type_rl, "field 'couponTypeRl'");
    target.couponTypeRl = finder.castView(view, R.id.coupon_type_rl, "field 'couponTypeRl'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TypePopupWindowAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target doubles as the already-unbound flag, so a second unbind call throws instead
      // of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.itemCouponTypeTv = null;
      target.itemCouponTypeIv = null;
      target.couponTypeRl = null;
    }
  }
}
