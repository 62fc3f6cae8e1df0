/*
 * Binds CpsDetailActivity's view pager and tab layout fields after the base binder has run, and
 * clears both again on reset. No click listeners are attached here, so the inner unbinder stores
 * no extra views.
 */
package com.a5.mobile.activity.personalcenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.SlideViewPager;
import com.a5.mobile.widget.SlidingTabLayout;

public class CpsDetailActivity$$ViewBinder<T extends CpsDetailActivity> extends BaseActivity$$ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The cast depends on createUnbinder below returning this class's InnerUnbinder.
		InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
		View view;
		// Both views are required, so the layout must contain the pager id and the tabs id.
		view = finder.findRequiredView(source, R.id.fragment_viewpager, "field 'mViewPager'");
		target.mViewPager = finder.castView(view, R.id.fragment_viewpager, "field 'mViewPager'");
		view = finder.findRequiredView(source, R.id.tabs, "field 'mPagerSlidingTabStrip'");
		target.mPagerSlidingTabStrip = finder.castView(view, R.id.tabs, "field 'mPagerSlidingTabStrip'");
		return unbinder;
	}

	@Override
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends CpsDetailActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
		protected InnerUnbinder(T target) {
			super(target);
		}

		@Override
		protected void resetFields(T target) {
			// The base fields are reset before this class's two fields are nulled.
			super.resetFields(target);
			target.mViewPager = null;
			target.mPagerSlidingTabStrip = null;
		}
	}
}
