/*
 * Copies the four header views of a BrandDetailHolder out of its item view into the holder's
 * fields, and returns an unbinder that later nulls those same fields. bind creates the unbinder
 * first, then for each field looks the view up by id and casts it to the field's type. The quoted
 * field name is only the label used if a lookup or cast fails.
 */
package com.a5.mobile.adapter.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.RoundedImageView;
import com.a5.mobile.widget.WSImageView;

public class BrandDetailAdapter$BrandDetailHolder$$ViewBinder<T extends BrandDetailAdapter.BrandDetailHolder> implements ViewBinder<T> {
	@Override public Unbinder bind(Finder finder, T target, Object source) {
		Unbinder unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.bg_img, "field 'bgImg'");
		target.bgImg = finder.castView(view, R.id.bg_img, "field 'bgImg'");
		view = finder.findRequiredView(source, R.id.brand_img, "field 'brandImg'");
		target.brandImg = finder.castView(view, R.id.brand_img, "field 'brandImg'");
		view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
		target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
		view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
		target.descTv = finder.castView(view, R.id.desc_tv, "field 'descTv'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder(target);
	}

	protected static class InnerUnbinder<T extends BrandDetailAdapter.BrandDetailHolder> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		/**
		 * A second unbind finds target already null and throws, so each unbinder can clear its
		 * holder only once.
		 */
		@Override public final void unbind() {
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbindViews(target);

			target = null;
		}

		protected void unbindViews(T target) {
			target.bgImg = null;
			target.brandImg = null;
			target.nameTv = null;
			target.descTv = null;
		}
	}
}
