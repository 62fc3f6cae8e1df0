/*
 * Binds MyFollowCommodityActivity on top of the list base binder by adding one required
 * close-button view whose debounced clicks go to target.onClick. The InnerUnbinder keeps that view
 * so that resetFields can remove its listener after the base reset runs.
 */
package com.a5.mobile.activity.personalcenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseListActivity$$ViewBinder;

public class MyFollowCommodityActivity$$ViewBinder<T extends MyFollowCommodityActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // Held on the unbinder only so resetFields can detach the listener; the activity has no field
    // for it.
    unbinder.closeButtonView = finder.findRequiredView(source, R.id.follow_commodity_close_btn, "method 'onClick'");
    unbinder.closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyFollowCommodityActivity> extends BaseListActivity$$ViewBinder.InnerUnbinder<T> {
    View closeButtonView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void resetFields(T target) {
      super.resetFields(target);


      // No activity fields are bound here, so only the listener needs clearing.
      closeButtonView.setOnClickListener(null);
    }
  }
}
