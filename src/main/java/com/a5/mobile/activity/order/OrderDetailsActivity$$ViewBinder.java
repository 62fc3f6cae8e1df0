/*
 * Connects OrderDetailsActivity's bottom bar to its layout. bind first lets the base list binder
 * attach its own views. It then finds the three buttons and the divider by id, stores them in the
 * activity's public fields and sends each button's clicks to the activity's single onClick. The
 * unbinder that bind returns keeps the three button views, so resetFields can later detach their
 * listeners and null every field this class set.
 */
package com.a5.mobile.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseListActivity$$ViewBinder;
import com.a5.mobile.widget.CountDownTextView;

/**
 * Binds the bottom buttons and the divider line. Each button sends its clicks to onClick
 * through a debouncing listener that drops rapid repeat clicks.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // super.bind gets its unbinder from the createUnbinder override below, which is why the cast
    // to InnerUnbinder holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // The description text is only used in the error raised when the id is missing from the
    // layout, so a missing button fails here instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.order_details_buy_again, "field 'orderDetailsBuyAgain' and method 'onClick'");
    target.orderDetailsBuyAgain = (TextView) finder.castView(view, R.id.order_details_buy_again, "field 'orderDetailsBuyAgain'");
    // The unbinder keeps the view so that resetFields can detach this listener.
    unbinder.buyAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider only has a field and no click method, so no view is kept for it on the unbinder.
    target.orderDetailsLine = finder.findRequiredView(source, R.id.order_details_line, "field 'orderDetailsLine'");
    view = finder.findRequiredView(source, R.id.order_details_delete_order, "field 'orderLeftBtn' and method 'onClick'");
    target.orderLeftBtn = (TextView) finder.castView(view, R.id.order_details_delete_order, "field 'orderLeftBtn'");
    unbinder.leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_details_common_btn, "field 'orderRightBtn' and method 'onClick'");
    // The view at this id must be a CountDownTextView. castView fails on any other type.
    target.orderRightBtn = (CountDownTextView) finder.castView(view, R.id.order_details_common_btn, "field 'orderRightBtn'");
    unbinder.rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the three clickable views that bind found, beside whatever the base unbinder tracks.
   */
  protected static class InnerUnbinder<T extends OrderDetailsActivity> extends BaseListActivity$$ViewBinder.InnerUnbinder<T> {
    View buyAgainView;

    View leftBtnView;

    View rightBtnView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Listeners are cleared before the fields are nulled, so no click can reach onClick after
     * unbinding.
     */
    @Override protected void resetFields(T target) {
      // The base fields are reset first. The three stored views are dereferenced directly, so this
      // may only run on an unbinder that bind has filled.
      super.resetFields(target);
      buyAgainView.setOnClickListener(null);
      target.orderDetailsBuyAgain = null;
      target.orderDetailsLine = null;
      leftBtnView.setOnClickListener(null);
      target.orderLeftBtn = null;
      rightBtnView.setOnClickListener(null);
      target.orderRightBtn = null;
    }
  }
}
