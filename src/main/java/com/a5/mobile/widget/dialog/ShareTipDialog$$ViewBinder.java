/*
 * Binds the tip share panel's six clickable views and its tip TextView to a ShareTipDialog and
 * sends each click to its onClick. bind stores each view in both the target and the returned
 * unbinder. unbind clears the listeners and fields exactly once.
 */
package com.a5.mobile.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class ShareTipDialog$$ViewBinder<T extends ShareTipDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.share_wechat1, "field 'wechatTv' and method 'onClick'");
    target.wechatTv = view;
    innerUnbinder.wechatView = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run on the main thread, so a double tap sends one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_wechat_friend, "field 'friendTv' and method 'onClick'");
    target.friendTv = view;
    innerUnbinder.friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_qq, "field 'qqTv' and method 'onClick'");
    target.qqTv = view;
    innerUnbinder.qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_qzone, "field 'zoneTv' and method 'onClick'");
    target.zoneTv = view;
    innerUnbinder.zoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_sina, "field 'sineTv' and method 'onClick'");
    target.sineTv = view;
    innerUnbinder.sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_cancle, "field 'cancelImg' and method 'onClick'");
    target.cancelImg = view;
    innerUnbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_tip is bound only as a field, checked to be a TextView, with no click listener, so
    // releaseViews only nulls it.
    target.tvTip = finder.castView(finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
    return innerUnbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShareTipDialog> implements Unbinder {
    private T target;

    /**
     * The unbinder's own references to the clickable views, which releaseViews uses to remove
     * their listeners apart from the target's fields.
     */
    View wechatView;

    View friendView;

    View qqView;

    View zoneView;

    View sinaView;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws. The views are released first because releaseViews
      // needs the target to null its fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Clears the listeners in the order bind set them and nulls each matching target field after
     * its view.
     */
    protected void releaseViews(T target) {
      wechatView.setOnClickListener(null);
      target.wechatTv = null;
      friendView.setOnClickListener(null);
      target.friendTv = null;
      qqView.setOnClickListener(null);
      target.qqTv = null;
      zoneView.setOnClickListener(null);
      target.zoneTv = null;
      sinaView.setOnClickListener(null);
      target.sineTv = null;
      cancelView.setOnClickListener(null);
      target.cancelImg = null;
      target.tvTip = null;
    }
  }
}
