/*
 * Butter Knife view binder for TMSActivity. bind lets the base binder attach the inherited views
 * first, then looks up the back-to-top button, the refresh layout and the list by id and stores
 * them in the activity's fields. The unbinder made here clears the base fields first and then
 * these three fields.
 */
package com.a5.mobile.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class TMSActivity$$ViewBinder<T extends TMSActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The result is cast to this class's InnerUnbinder, the type createUnbinder below produces.
    TMSActivity$$ViewBinder.InnerUnbinder unbinder = (TMSActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);

    // The quoted description names the field in the error a required lookup raises when the id is
    // absent from the layout.
    target.mTopBtn = finder.findRequiredView(source, R.id.up_btn, "field 'mTopBtn'");
    target.mRefreshRl = finder.castView(finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'"), R.id.refresh_rl, "field 'mRefreshRl'");
    target.mContentRv = finder.castView(finder.findRequiredView(source, R.id.content_rv, "field 'mContentRv'"), R.id.content_rv, "field 'mContentRv'");

    return unbinder;
  }

  @Override
  protected TMSActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new TMSActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TMSActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      super.resetFields(target);
      target.mTopBtn = null;
      target.mRefreshRl = null;
      target.mContentRv = null;
    }
  }
}
