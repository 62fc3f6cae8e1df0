/*
 * Binds the screen's tip text and coupon list views onto the activity after the base activity's
 * bindings, and clears them again on unbind. The base class drives both steps, and this class adds
 * two fields to each.
 */
package com.a5.mobile.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;

public class StoreCouponsListActivity$$ViewBinder<T extends StoreCouponsListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast to this class's InnerUnbinder holds only if the base bind builds its unbinder
    // through createUnbinder, which is overridden below.
    InnerUnbinder<T> innerUnbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.rv_coupons, "field 'rvCoupons'");
    target.rvCoupons = finder.castView(view, R.id.rv_coupons, "field 'rvCoupons'");
    return innerUnbinder;
  }

    @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
          return new InnerUnbinder(target);
      }

  protected static class InnerUnbinder<T extends StoreCouponsListActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      // Base fields are cleared first, then the two fields bound here, so every field set in bind
      // is nulled.
      super.resetFields(target);
      target.tvTip = null;
      target.rvCoupons = null;
    }
  }
}
