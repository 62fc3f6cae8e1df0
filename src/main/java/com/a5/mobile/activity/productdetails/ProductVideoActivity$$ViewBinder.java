/*
 * Binds the pager, the picture tab and the video tab bar of ProductVideoActivity, and links the
 * close button to onBackClicked. super.bind builds the unbinder via createUnbinder and binds the
 * base fields. This binder adds its own, and resetFields clears them and removes the close
 * button's listener.
 */
package com.a5.mobile.activity.productdetails;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class ProductVideoActivity$$ViewBinder<T extends ProductVideoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast is sound because createUnbinder below returns this InnerUnbinder type.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.tvPic = finder.castView(finder.findRequiredView(source, R.id.tv_pic, "field 'tvPic'"), R.id.tv_pic, "field 'tvPic'");
    target.llTab = finder.castView(finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'"), R.id.ll_tab, "field 'llTab'");
    // ib_close gets no field, only a click handler, so the unbinder's clickableView is its only
    // reference.
    view = finder.findRequiredView(source, R.id.ib_close, "method 'onBackClicked'");
    unbinder.clickableView = view;
    // The debouncing listener ignores quick repeat taps, which keeps onBackClicked and finish from
    // running twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });

    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ProductVideoActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View clickableView;

    protected InnerUnbinder(final T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      super.resetFields(target);

      target.viewPager = null;
      target.tvPic = null;
      target.llTab = null;
      // Detaching the listener lets the unbound close button drop its reference to the activity.
      clickableView.setOnClickListener(null);

    }
  }
}
