/*
 * Binds the together-order screen's views into the activity's fields and connects four of them to
 * the activity's single onClick method. bind first calls the base binder, which builds this
 * binder's own InnerUnbinder through createUnbinder. It then looks up each required view by id,
 * casts it into its field, and wraps click handling in Butterknife's debouncing listener. Each
 * clickable view is kept on the unbinder so that resetFields can detach its listener when the
 * binding is released.
 */
package com.a5.mobile.activity.togetherorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class TogetherOrderActivity$$ViewBinder<T extends TogetherOrderActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only because createUnbinder below returns this class's InnerUnbinder, so the
    // two methods must be kept in step.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // The third argument names the field in the error Butterknife raises when a required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'");
    target.mRefreshRl = finder.castView(view, R.id.refresh_rl, "field 'mRefreshRl'");
    view = finder.findRequiredView(source, R.id.content_rv, "field 'productRecyclerView'");
    target.productRecyclerView = finder.castView(view, R.id.content_rv, "field 'productRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_classify_goback_top, "field 'ivClassifyGobackTop'");
    target.ivClassifyGobackTop = finder.castView(view, R.id.iv_classify_goback_top, "field 'ivClassifyGobackTop'");
    view = finder.findRequiredView(source, R.id.shopping_cart_num, "field 'shoppingCartNum'");
    target.shoppingCartNum = finder.castView(view, R.id.shopping_cart_num, "field 'shoppingCartNum'");
    view = finder.findRequiredView(source, R.id.together_title_tv, "field 'togetherTitleTv'");
    target.togetherTitleTv = finder.castView(view, R.id.together_title_tv, "field 'togetherTitleTv'");
    view = finder.findRequiredView(source, R.id.freight_price, "field 'freight_price'");
    target.freight_price = finder.castView(view, R.id.freight_price, "field 'freight_price'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'total_price'");
    target.total_price = finder.castView(view, R.id.total_price, "field 'total_price'");
    view = finder.findRequiredView(source, R.id.go_activity_btn, "field 'go_activity_btn' and method 'onClick'");
    target.go_activity_btn = finder.castView(view, R.id.go_activity_btn, "field 'go_activity_btn'");
    // The view is kept on the unbinder so resetFields can clear its listener even after the
    // target's field has been nulled.
    unbinder.activityBtnView = view;
    // All four clickable views forward to the same target.onClick, which tells them apart by view
    // id; the debouncing wrapper drops clicks that follow another one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.go_cart_btn, "field 'go_cart_btn' and method 'onClick'");
    target.go_cart_btn = finder.castView(view, R.id.go_cart_btn, "field 'go_cart_btn'");
    unbinder.cartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.price_layout, "field 'price_layout'");
    // price_layout is declared as a plain View, so no cast is needed.
    target.price_layout = view;
    // The back view is bound only for its click handler and has no field on the activity.
    view = finder.findRequiredView(source, R.id.title_bar_left, "method 'onClick'");
    unbinder.backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_product_detail_car, "method 'onClick'");
    unbinder.carBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the four views that got click listeners, since two of them have no activity field to
   * reach them through.
   */
  protected static class InnerUnbinder<T extends TogetherOrderActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View activityBtnView;
    View cartBtnView;
    View backBtnView;
    View carBtnView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Nulls every field set in bind and detaches the four click listeners, so the activity no
     * longer holds its views and the views no longer call into the activity.
     */
    @Override protected void resetFields(T target) {
      super.resetFields(target);

      target.mRefreshRl = null;
      target.productRecyclerView = null;
      target.ivClassifyGobackTop = null;
      target.shoppingCartNum = null;
      target.togetherTitleTv = null;
      target.freight_price = null;
      target.total_price = null;
      activityBtnView.setOnClickListener(null);
      target.go_activity_btn = null;
      cartBtnView.setOnClickListener(null);
      target.go_cart_btn = null;
      target.price_layout = null;
      backBtnView.setOnClickListener(null);
      carBtnView.setOnClickListener(null);
    }
  }
}
