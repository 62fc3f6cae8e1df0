/*
 * Binds the share panel's views to the fields of a ShareDialog and routes their clicks to its
 * onClick. bind looks up each required view by id, stores it in the target field and in the
 * returned unbinder, and sets a click listener. unbind later clears those listeners and fields,
 * and can run only once.
 */
package com.a5.mobile.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.share_wechat1, "field 'wechatTv' and method 'onClick'");
    target.wechatTv = view;
    innerUnbinder.wechatView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run on the main thread, so a quick double tap calls onClick once.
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
    target.mDividerV = finder.findRequiredView(source, R.id.view_group, "field 'mDividerV'");
    // castView checks that the tips view is a TextView before it is assigned.
    target.mTipsTv = finder.castView(finder.findRequiredView(source, R.id.tips_tv, "field 'mTipsTv'"), R.id.tips_tv, "field 'mTipsTv'");
    // root_relat has no field in ShareDialog; only its click is bound. The view is kept in the
    // unbinder's rootView, which is separate from ShareDialog's own rootView field.
    view = finder.findRequiredView(source, R.id.root_relat, "method 'onClick'");
    innerUnbinder.rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return innerUnbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShareDialog> implements Unbinder {
    private T target;

    View wechatView;

    View friendView;

    View qqView;

    View zoneView;

    View sinaView;

    View cancelView;

    View rootView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws. releaseViews runs before target is cleared because it writes the
      // target's fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Removes each click listener set in bind and nulls the bound fields. mDividerV and mTipsTv
     * had no listener, so only their fields are cleared.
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
      target.mDividerV = null;
      target.mTipsTv = null;
      rootView.setOnClickListener(null);
    }
  }
}
