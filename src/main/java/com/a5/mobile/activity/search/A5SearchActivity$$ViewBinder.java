/*
 * Looks up the five search-screen views by id and assigns them to A5SearchActivity's fields, after
 * the base binder has bound its own. It also supplies an unbinder whose resetFields nulls the same
 * fields again. Both steps run base class first, then this class.
 */
package com.a5.mobile.activity.search;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.SlideViewPager;
import com.a5.mobile.widget.SlidingTabLayout;

public class A5SearchActivity$$ViewBinder<T extends A5SearchActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast works only because super.bind returns the object made by createUnbinder below, so
    // these two overrides must stay paired.
    A5SearchActivity$$ViewBinder.InnerUnbinder unbinder = (A5SearchActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field name if the id is absent from the layout, and
    // castView fails the same way if the widget has the wrong type.
    view = finder.findRequiredView(source, R.id.search_ev, "field 'mSearchEV'");
      target.mSearchEV = (EditText) finder.castView(view, R.id.search_ev, "field 'mSearchEV'");
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv'");
      // mCancelTv and ivSearchClear are declared as plain View, so they need no cast.
      target.mCancelTv = view;
    view = finder.findRequiredView(source, R.id.ivSearchClear, "field 'ivSearchClear'");
      target.ivSearchClear = view;
    view = finder.findRequiredView(source, R.id.fragment_viewpager, "field 'mViewPager'");
      target.mViewPager = (SlideViewPager) finder.castView(view, R.id.fragment_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mIndicator'");
      target.mIndicator = (SlidingTabLayout) finder.castView(view, R.id.tabs, "field 'mIndicator'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends A5SearchActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void resetFields(T target) {
      super.resetFields(target);
      // Clearing these references means the activity holds no views after unbinding.
      target.mSearchEV = null;
      target.mCancelTv = null;
      target.ivSearchClear = null;
      target.mViewPager = null;
      target.mIndicator = null;
    }
  }
}
