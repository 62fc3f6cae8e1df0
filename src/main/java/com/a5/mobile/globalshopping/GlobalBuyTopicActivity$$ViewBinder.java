/*
 * Binds the refresh frame, the content list and the up button of a GlobalBuyTopicActivity to its
 * fields after the base binder has bound its own views, and clears the same three fields again
 * when unbinding.
 */
package com.a5.mobile.globalshopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class GlobalBuyTopicActivity$$ViewBinder<T extends GlobalBuyTopicActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The base bind returns the unbinder made by createUnbinder below, which is why this cast to
    // InnerUnbinder holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted field name
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshFrame'");
    target.mRefreshFrame = finder.castView(view, R.id.refresh_rl, "field 'mRefreshFrame'");
    view = finder.findRequiredView(source, R.id.content_rv, "field 'mContentRv'");
    target.mContentRv = finder.castView(view, R.id.content_rv, "field 'mContentRv'");
    view = finder.findRequiredView(source, R.id.up_btn, "field 'mUpBtn'");
    // The field is a plain View, so no cast is needed.
    target.mUpBtn = view;

    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GlobalBuyTopicActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void resetFields(T target) {
      super.resetFields(target);

      // The base fields are cleared first, then these three, so the activity holds no view
      // references after unbinding.
      target.mRefreshFrame = null;
      target.mContentRv = null;
      target.mUpBtn = null;
    }
  }
}
