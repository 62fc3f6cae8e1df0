/*
 * Binds the web page screen's refresh layout, web view and progress bar by view id, after the base
 * screen binder has bound its own fields. The returned unbinder sets those three fields back to
 * null when it is released.
 */
package com.a5.mobile.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.refresh.RefreshWebView;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> extends BaseActivity$$ViewBinder<T> {

	@Override public Unbinder bind(Finder finder, T target, Object source) {
		// Base fields are bound first. The result is cast to this class's InnerUnbinder, which is
		// the type createUnbinder below produces.
		InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

		// Each lookup passes the field name, so a missing view or a view of the wrong type fails
		// with a message that names the field.
		target.mRefreshRl = finder.<WSRefreshLayout>castView(finder.<View>findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'"), R.id.refresh_rl, "field 'mRefreshRl'");
		target.mWebview = finder.<RefreshWebView>castView(finder.<View>findRequiredView(source, R.id.webview, "field 'mWebview'"), R.id.webview, "field 'mWebview'");
		target.mProgressBar = finder.<ProgressBar>castView(finder.<View>findRequiredView(source, R.id.webview_progress_bar, "field 'mProgressBar'"), R.id.webview_progress_bar, "field 'mProgressBar'");

		return unbinder;
	}

	@Override protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends WebViewActivity>
			extends BaseActivity$$ViewBinder.InnerUnbinder<T> {

		protected InnerUnbinder(T target) {
			super(target);
		}

		/**
		 * The base fields are cleared first and then these three, so the activity keeps no
		 * references to these views after unbinding.
		 */
		@Override protected void resetFields(T target) {
			super.resetFields(target);

			target.mRefreshRl = null;
			target.mWebview = null;
			target.mProgressBar = null;
		}
	}
}
