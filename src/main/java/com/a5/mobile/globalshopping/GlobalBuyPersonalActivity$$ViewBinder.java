/*
 * Binds the activity's refresh layout, content list and up button to its fields, after the base
 * binder has bound its own. It returns an unbinder that, on reset, lets the base class clear its
 * fields first and then nulls these three.
 */
package com.a5.mobile.globalshopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class GlobalBuyPersonalActivity$$ViewBinder<T extends GlobalBuyPersonalActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The base binder runs first; its unbinder is cast to this class's InnerUnbinder, the type
    // createUnbinder below builds, and is returned unchanged.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'");
    target.mRefreshRl = finder.castView(view, R.id.refresh_rl, "field 'mRefreshRl'");
    view = finder.findRequiredView(source, R.id.content_rv, "field 'mContentRv'");
    target.mContentRv = finder.castView(view, R.id.content_rv, "field 'mContentRv'");
    view = finder.findRequiredView(source, R.id.up_btn, "field 'mUpBtn'");
    target.mUpBtn = view;
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GlobalBuyPersonalActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      super.resetFields(target);
      target.mRefreshRl = null;
      target.mContentRv = null;
      target.mUpBtn = null;
    }
  }
}
