/*
 * Fills the one text field of a TopicTipsHolder by a required id lookup and cast. It returns an
 * unbinder whose unbind nulls that field once and throws if called again.
 */
package com.a5.mobile.adapter.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class BrandDetailAdapter$TopicTipsHolder$$ViewBinder<T extends BrandDetailAdapter.TopicTipsHolder> implements ViewBinder<T> {
	@Override public Unbinder bind(Finder finder, T target, Object source) {
		Unbinder unbinder = createUnbinder(target);
		View view;
		// Fails with the field name in its message when the tips layout lacks this id.
		view = finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'");
		target.tipsTv = finder.castView(view, R.id.tips_tv, "field 'tipsTv'");
		return unbinder;
	}

	/**
	 * Overridable, so a subclass can supply its own unbinder.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder(target);
	}

	protected static class InnerUnbinder<T extends BrandDetailAdapter.TopicTipsHolder> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbindViews(target);

			target = null;
		}

		protected void unbindViews(T target) {
			target.tipsTv = null;
		}
	}
}
