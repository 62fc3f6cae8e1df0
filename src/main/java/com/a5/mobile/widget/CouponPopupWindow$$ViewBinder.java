/*
 * Binds CouponPopupWindow's list and background fields from the inflated popup layout and routes
 * clicks on the background to onBackgroundClicked. The unbinder keeps its own reference to the
 * background view, so clearFields can remove that click listener before nulling the target's
 * fields. unbind can be called only once.
 */
package com.a5.mobile.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class CouponPopupWindow$$ViewBinder<T extends CouponPopupWindow> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.couponLayoutRv = finder.castView(finder.findRequiredView(source, R.id.coupon_layout_rv, "field 'couponLayoutRv'"), R.id.coupon_layout_rv, "field 'couponLayoutRv'");
    View view;
    view = finder.findRequiredView(source, R.id.window_bg, "field 'windowBg' and method 'onBackgroundClicked'");
    target.windowBg = view;
    // Kept on the unbinder rather than read back from the target, so clearing does not depend on
    // target.windowBg still holding the view.
    unbinder.windowBgView = view;
    // Debounced so that rapid repeated taps do not call onBackgroundClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CouponPopupWindow> implements Unbinder {
    private T target;

    View windowBgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first unbind nulls target, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.couponLayoutRv = null;
      windowBgView.setOnClickListener(null);
      target.windowBg = null;
    }
  }
}
