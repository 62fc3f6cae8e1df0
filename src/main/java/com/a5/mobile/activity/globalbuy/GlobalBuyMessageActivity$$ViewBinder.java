/*
 * Binds the message screen's views to the activity's fields and clears them again on unbind. bind
 * lets the parent binder run first and keeps the unbinder it returns, then looks up each required
 * view by id and assigns it. The nested unbinder's resetFields nulls the same three fields after
 * the parent's reset.
 */
package com.a5.mobile.activity.globalbuy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;

public class GlobalBuyMessageActivity$$ViewBinder<T extends com.a5.mobile.activity.globalbuy.GlobalBuyMessageActivity> extends com.a5.mobile.common.activity.BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds only if super.bind returns the object built by createUnbinder below.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the id is absent, and the quoted string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'");
    target.mRefreshRl = finder.castView(view, R.id.refresh_rl, "field 'mRefreshRl'");
    view = finder.findRequiredView(source, R.id.content_rv, "field 'mContentRv'");
    target.mContentRv = finder.castView(view, R.id.content_rv, "field 'mContentRv'");
    view = finder.findRequiredView(source, R.id.up_btn, "field 'mUpView'");
    // The up button is kept as a plain View, so no cast is needed.
    target.mUpView = view;
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.activity.globalbuy.GlobalBuyMessageActivity> extends com.a5.mobile.common.activity.BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      super.resetFields(target);

      target.mRefreshRl = null;
      target.mContentRv = null;
      target.mUpView = null;
    }
  }
}
