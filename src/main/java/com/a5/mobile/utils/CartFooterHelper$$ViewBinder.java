/*
 * Connects CartFooterHelper's footer fields to views inside source and returns an unbinder that
 * later undoes the connection. bind records each clickable view on the unbinder so its listener
 * can be removed later, and the unbinder nulls every field on the target. Seven views forward
 * clicks to the single onClick, each through its own debounced listener, and onClick tells them
 * apart by view id.
 */
package com.a5.mobile.utils;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

/**
 * ButterKnife binder for CartFooterHelper. It looks up each view in source, assigns the target's
 * fields and routes the clickable views to onClick. findRequiredView throws if an id is
 * missing from the layout.
 */
public class CartFooterHelper$$ViewBinder<T extends CartFooterHelper> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cart_all_check, "field 'mCheckAllView' and method 'onClick'");
    // castView checks the view against the field's type; the description string names the field in
    // the exception thrown on a mismatch.
    target.mCheckAllView = finder.castView(view, R.id.cart_all_check, "field 'mCheckAllView'");
    unbinder.viewCartAllCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cart_all_check_tv, "field 'mCheckTV' and method 'onClick'");
    target.mCheckTV = finder.castView(view, R.id.cart_all_check_tv, "field 'mCheckTV'");
    unbinder.viewCartAllCheckTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only fill a field get no listener, so the unbinder keeps no reference to them.
    target.mCartBottomMiddleView = finder.findRequiredView(source, R.id.cart_bottom_middle, "field 'mCartBottomMiddleView'");
    target.mTotalPrice = finder.castView(finder.findRequiredView(source, R.id.cart_total_price, "field 'mTotalPrice'"), R.id.cart_total_price, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.cart_delete_btn, "field 'mDeleteBtn' and method 'onClick'");
    target.mDeleteBtn = finder.castView(view, R.id.cart_delete_btn, "field 'mDeleteBtn'");
    unbinder.viewDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cart_settlement_btn, "field 'mSettlementBtn' and method 'onClick'");
    target.mSettlementBtn = finder.castView(view, R.id.cart_settlement_btn, "field 'mSettlementBtn'");
    unbinder.viewSettlementBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAddCartLayout = finder.findRequiredView(source, R.id.add_cart_layout, "field 'mAddCartLayout'");
    target.mDiscountTips = finder.castView(finder.findRequiredView(source, R.id.discount_tips, "field 'mDiscountTips'"), R.id.discount_tips, "field 'mDiscountTips'");
    view = finder.findRequiredView(source, R.id.open_vip_tips, "field 'mOpenVipTips' and method 'onClick'");
    target.mOpenVipTips = finder.castView(view, R.id.open_vip_tips, "field 'mOpenVipTips'");
    unbinder.viewOpenVipTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_addcart_btn, "field 'mCloseCartBtn' and method 'onClick'");
    // The field is a plain View, so the found view is assigned without a cast; close_low_tips
    // below is handled the same way.
    target.mCloseCartBtn = view;
    unbinder.viewCloseAddcartBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTaxTv = finder.castView(finder.findRequiredView(source, R.id.tax_tv, "field 'mTaxTv'"), R.id.tax_tv, "field 'mTaxTv'");
    target.mTaxTextTips = finder.castView(finder.findRequiredView(source, R.id.tax_text_tips, "field 'mTaxTextTips'"), R.id.tax_text_tips, "field 'mTaxTextTips'");
    view = finder.findRequiredView(source, R.id.close_low_tips, "field 'close_low_tips' and method 'onClick'");
    target.close_low_tips = view;
    unbinder.viewCloseLowTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bottom_layout is filled from the cart_foot_layout id, which is the view later returned by
    // getEmptyContainer.
    target.bottom_layout = finder.findRequiredView(source, R.id.cart_foot_layout, "field 'bottom_layout'");
    return unbinder;
  }

  /**
   * An overridable factory, so a subclass binder can return an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus the seven views that received listeners. This lets unbind detach those
   * listeners after the target's fields have been cleared.
   */
  protected static class InnerUnbinder<T extends CartFooterHelper> implements Unbinder {
    private T target;

    View viewCartAllCheck;

    View viewCartAllCheckTv;

    View viewDeleteBtn;

    View viewSettlementBtn;

    View viewOpenVipTips;

    View viewCloseAddcartBtn;

    View viewCloseLowTips;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here instead of
      // touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference lets the helper be collected even if the unbinder itself is kept.
      target = null;
    }

    protected void unbindViews(T target) {
      // Each listener is removed before its field is cleared. The view references come from bind,
      // so this must only run after a bind that completed.
      viewCartAllCheck.setOnClickListener(null);
      target.mCheckAllView = null;
      viewCartAllCheckTv.setOnClickListener(null);
      target.mCheckTV = null;
      target.mCartBottomMiddleView = null;
      target.mTotalPrice = null;
      viewDeleteBtn.setOnClickListener(null);
      target.mDeleteBtn = null;
      viewSettlementBtn.setOnClickListener(null);
      target.mSettlementBtn = null;
      target.mAddCartLayout = null;
      target.mDiscountTips = null;
      viewOpenVipTips.setOnClickListener(null);
      target.mOpenVipTips = null;
      viewCloseAddcartBtn.setOnClickListener(null);
      target.mCloseCartBtn = null;
      target.mTaxTv = null;
      target.mTaxTextTips = null;
      viewCloseLowTips.setOnClickListener(null);
      target.close_low_tips = null;
      target.bottom_layout = null;
    }
  }
}
