/*
 * Attaches BrandDetailActivity's refresh layout, list and up button to its fields after the base
 * binder has bound its own views, and clears them again on unbind. bind casts whatever super.bind
 * returns to this InnerUnbinder, so createUnbinder has to keep returning this subclass.
 * resetFields clears the base fields first and then these three.
 */
package com.a5.mobile.activity.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class BrandDetailActivity$$ViewBinder<T extends BrandDetailActivity> extends BaseActivity$$ViewBinder<T>
{

  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws with the quoted field description when the id is missing from the
    // layout, so a layout without any of these ids fails here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'");
    target.mRefreshRl = finder.castView(view, R.id.refresh_rl, "field 'mRefreshRl'");
    view = finder.findRequiredView(source, R.id.content_rv, "field 'mContentRv'");
    target.mContentRv = finder.castView(view, R.id.content_rv, "field 'mContentRv'");
    view = finder.findRequiredView(source, R.id.up_btn, "field 'mUpBtn'");
    target.mUpBtn = finder.castView(view, R.id.up_btn, "field 'mUpBtn'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BrandDetailActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T>
  {

    protected InnerUnbinder(T target)
    {
      super(target);
    }

    @Override protected void resetFields(T target)
    {
      super.resetFields(target);

      target.mRefreshRl = null;
      target.mContentRv = null;
      target.mUpBtn = null;
    }
  }
}
