/*
 * Wires the payment success fragment's views to its fields and its click handler with ButterKnife.
 * bind looks up each required view by id in source, casts it into the matching field of target,
 * and gives the top notice, back and shopping views a debouncing listener that forwards to
 * target.onClick. The returned InnerUnbinder keeps those three clickable views so unbind can later
 * detach their listeners and null the fields, and it can be used once.
 */
package com.a5.mobile.activity.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class PaymentSuccessVIPFragment$$ViewBinder<T extends PaymentSuccessVIPFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that error, so a renamed field or id needs this string changed too.
    target.mOrderAmountTv = finder.castView(finder.findRequiredView(source, R.id.order_amount_tv, "field 'mOrderAmountTv'"), R.id.order_amount_tv, "field 'mOrderAmountTv'");
    target.opRv = finder.castView(finder.findRequiredView(source, R.id.op_rv, "field 'opRv'"), R.id.op_rv, "field 'opRv'");
    target.mResultLl = finder.castView(finder.findRequiredView(source, R.id.result_icon_ll, "field 'mResultLl'"), R.id.result_icon_ll, "field 'mResultLl'");
    View view;
    // One lookup serves both the field and the click listener, which is why the description
    // mentions both.
    view = finder.findRequiredView(source, R.id.payment_top_notice_tv, "field 'paymentTopNoticeTv' and method 'onClick'");
    target.paymentTopNoticeTv = finder.castView(view, R.id.payment_top_notice_tv, "field 'paymentTopNoticeTv'");
    // Kept on the unbinder because the field itself is nulled on unbind, yet the listener still
    // has to be removed from this view.
    unbinder.noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vipHint = finder.castView(finder.findRequiredView(source, R.id.tv_vip_hint, "field 'vipHint'"), R.id.tv_vip_hint, "field 'vipHint'");
    // Bound for clicks only; no field receives this view, so the unbinder reference is what lets
    // unbindViews detach its listener.
    view = finder.findRequiredView(source, R.id.btn_back_vip, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_shopping, "method 'onClick'");
    unbinder.shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PaymentSuccessVIPFragment> implements Unbinder {
    private T target;

    View noticeView;

    View backView;

    View shoppingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call makes a second unbind throw instead of touching fields
     * that were already cleared.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Afterwards the view fields are null. loadOperations checks paymentTopNoticeTv for this.
     */
    protected void unbindViews(T target) {
      target.mOrderAmountTv = null;
      target.opRv = null;
      target.mResultLl = null;
      noticeView.setOnClickListener(null);
      target.paymentTopNoticeTv = null;
      target.vipHint = null;
      backView.setOnClickListener(null);
      shoppingView.setOnClickListener(null);
    }
  }
}
