/*
 * Binds each view field of PaymentSuccessFragment to its view in the layout and routes taps on the
 * top notice to onTopNoticeClick. It returns an InnerUnbinder that later nulls those same fields.
 * bind must run once the fragment's view exists and before any field is read, and unbind undoes it
 * once.
 */
package com.a5.mobile.activity.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class PaymentSuccessFragment$$ViewBinder<T extends PaymentSuccessFragment> implements ViewBinder<T> {
  /**
   * Each view is looked up by id under source. findRequiredView throws if the id is absent, and
   * castView converts the view to the field's declared type, so a layout missing any of these ids
   * fails here rather than later with a null field.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mPaySuccessBtn = finder.castView(finder.findRequiredView(source, R.id.review_order, "field 'mPaySuccessBtn'"), R.id.review_order, "field 'mPaySuccessBtn'");
    target.mPayTypeTv = finder.castView(finder.findRequiredView(source, R.id.pay_type_tv, "field 'mPayTypeTv'"), R.id.pay_type_tv, "field 'mPayTypeTv'");
    target.mOrderuidTv = finder.castView(finder.findRequiredView(source, R.id.order_uid_tv, "field 'mOrderuidTv'"), R.id.order_uid_tv, "field 'mOrderuidTv'");
    target.mOrderAmountTv = finder.castView(finder.findRequiredView(source, R.id.order_amount_tv, "field 'mOrderAmountTv'"), R.id.order_amount_tv, "field 'mOrderAmountTv'");
    target.opRv = finder.castView(finder.findRequiredView(source, R.id.op_rv, "field 'opRv'"), R.id.op_rv, "field 'opRv'");
    // delivery_time_layout, pay_success_tips_tv and mContentLayout are declared as plain View, so
    // the found view is assigned without a cast.
    target.delivery_time_layout = finder.findRequiredView(source, R.id.delivery_time_layout, "field 'delivery_time_layout'");
    target.delivery_time_tv = finder.castView(finder.findRequiredView(source, R.id.delivery_time_tv, "field 'delivery_time_tv'"), R.id.delivery_time_tv, "field 'delivery_time_tv'");
    target.mPickUpTipFrame = finder.castView(finder.findRequiredView(source, R.id.pickup_time_tips, "field 'mPickUpTipFrame'"), R.id.pickup_time_tips, "field 'mPickUpTipFrame'");
    target.mPickupTips = finder.castView(finder.findRequiredView(source, R.id.pickup_tips_tv, "field 'mPickupTips'"), R.id.pickup_tips_tv, "field 'mPickupTips'");
    target.pay_success_tips_tv = finder.findRequiredView(source, R.id.pay_success_tips_tv, "field 'pay_success_tips_tv'");
    target.mResultLl = finder.castView(finder.findRequiredView(source, R.id.result_icon_ll, "field 'mResultLl'"), R.id.result_icon_ll, "field 'mResultLl'");
    View view;
    // This one view serves both as a field and as the click source for onTopNoticeClick, so it is
    // kept in clickedView for unbinding.
    view = finder.findRequiredView(source, R.id.payment_top_notice_tv, "field 'paymentTopNoticeTv' and method 'onTopNoticeClick'");
    target.paymentTopNoticeTv = finder.castView(view, R.id.payment_top_notice_tv, "field 'paymentTopNoticeTv'");
    unbinder.clickedView = view;
    // The debouncing listener drops a tap that follows too quickly after the previous one, so a
    // double tap does not call onTopNoticeClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTopNoticeClick(view);
      }
    });
    target.mContentLayout = finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.recommend_recyclerview = finder.castView(finder.findRequiredView(source, R.id.recommend_recyclerview, "field 'recommend_recyclerview'"), R.id.recommend_recyclerview, "field 'recommend_recyclerview'");
    // The returned unbinder holds both the target and the clicked view, and they are all that
    // unbind needs to clear every field set above.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PaymentSuccessFragment> implements Unbinder {
    /**
     * Becomes null after unbind, and this doubles as the already-cleared flag that unbind checks.
     */
    private T target;

    /**
     * Assigned in bind; clearFields dereferences it, so it must be set before unbind runs.
     */
    View clickedView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls the fields in the order bind assigned them, so the fragment no longer holds its old
     * views.
     */
    protected void clearFields(T target) {
      target.mPaySuccessBtn = null;
      target.mPayTypeTv = null;
      target.mOrderuidTv = null;
      target.mOrderAmountTv = null;
      target.opRv = null;
      target.delivery_time_layout = null;
      target.delivery_time_tv = null;
      target.mPickUpTipFrame = null;
      target.mPickupTips = null;
      target.pay_success_tips_tv = null;
      target.mResultLl = null;
      // The click listener is detached before the field is nulled, so a late tap cannot reach
      // onTopNoticeClick on a torn-down fragment.
      clickedView.setOnClickListener(null);
      target.paymentTopNoticeTv = null;
      target.mContentLayout = null;
      target.recommend_recyclerview = null;
    }
  }
}
