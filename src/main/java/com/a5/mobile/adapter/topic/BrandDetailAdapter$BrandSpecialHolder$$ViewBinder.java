/*
 * Fills the single web view field of a BrandSpecialHolder from its item view and returns an
 * unbinder that clears it again. The lookup is required, so an item layout without that id fails
 * here with the field name in the error message.
 */
package com.a5.mobile.adapter.topic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.LorrevoWebView;

public class BrandDetailAdapter$BrandSpecialHolder$$ViewBinder<T extends BrandDetailAdapter.BrandSpecialHolder> implements ViewBinder<T> {
	@Override public Unbinder bind(Finder finder, T target, Object source) {
		Unbinder unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.special_wv, "field 'webview'");
		target.webview = finder.castView(view, R.id.special_wv, "field 'webview'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder(target);
	}

	protected static class InnerUnbinder<T extends BrandDetailAdapter.BrandSpecialHolder> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		/**
		 * Throws on a second call because target is dropped after the first.
		 */
		@Override public final void unbind() {
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbindViews(target);

			target = null;
		}

		protected void unbindViews(T target) {
			target.webview = null;
		}
	}
}
