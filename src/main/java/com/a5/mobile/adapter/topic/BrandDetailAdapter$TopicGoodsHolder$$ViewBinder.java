/*
 * Fills the ten views of a TopicGoodsHolder from the item view and returns an unbinder that nulls
 * all ten. Each of the left and right cells has an image, a name, a price, a corner image and a
 * reduction tip. The unbinder is created before any lookup. Each field then gets a required lookup
 * by id followed by a cast to the field's declared type, so a missing id or a view of the wrong
 * class stops binding at that field.
 */
package com.a5.mobile.adapter.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.WeightImageView;

public class BrandDetailAdapter$TopicGoodsHolder$$ViewBinder<T extends BrandDetailAdapter.TopicGoodsHolder> implements ViewBinder<T> {
	@Override public Unbinder bind(Finder finder, T target, Object source) {
		Unbinder unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
		target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
		view = finder.findRequiredView(source, R.id.left_name_tv, "field 'leftNameTv'");
		target.leftNameTv = finder.castView(view, R.id.left_name_tv, "field 'leftNameTv'");
		view = finder.findRequiredView(source, R.id.left_price_tv, "field 'leftPriceTv'");
		target.leftPriceTv = finder.castView(view, R.id.left_price_tv, "field 'leftPriceTv'");
		view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
		target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
		view = finder.findRequiredView(source, R.id.right_name_tv, "field 'rightNameTv'");
		target.rightNameTv = finder.castView(view, R.id.right_name_tv, "field 'rightNameTv'");
		view = finder.findRequiredView(source, R.id.right_price_tv, "field 'rightPriceTv'");
		target.rightPriceTv = finder.castView(view, R.id.right_price_tv, "field 'rightPriceTv'");
		// Corner images and reduction tips are looked up as required too, so the goods item layout
		// has to contain all ten ids.
		view = finder.findRequiredView(source, R.id.left_corner_image, "field 'left_corner_image'");
		target.left_corner_image = finder.castView(view, R.id.left_corner_image, "field 'left_corner_image'");
		view = finder.findRequiredView(source, R.id.right_corner_image, "field 'right_corner_image'");
		target.right_corner_image = finder.castView(view, R.id.right_corner_image, "field 'right_corner_image'");
		view = finder.findRequiredView(source, R.id.left_reduction_tips, "field 'left_reduction_tips'");
		target.left_reduction_tips = finder.castView(view, R.id.left_reduction_tips, "field 'left_reduction_tips'");
		view = finder.findRequiredView(source, R.id.right_reduction_tips, "field 'right_reduction_tips'");
		target.right_reduction_tips = finder.castView(view, R.id.right_reduction_tips, "field 'right_reduction_tips'");
		return unbinder;
	}

	/**
	 * Overridable hook: a subclass can return its own InnerUnbinder that clears extra fields by
	 * overriding unbindViews.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder(target);
	}

	protected static class InnerUnbinder<T extends BrandDetailAdapter.TopicGoodsHolder> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		/**
		 * Because this method is final, subclasses can change only what unbindViews clears, not
		 * this check-then-clear order. A repeat call throws IllegalStateException.
		 */
		@Override public final void unbind() {
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbindViews(target);

			target = null;
		}

		/**
		 * Clears exactly the fields set in bind; a field left out here would keep pointing at the
		 * old view after unbind.
		 */
		protected void unbindViews(T target) {
			target.leftImg = null;
			target.leftNameTv = null;
			target.leftPriceTv = null;
			target.rightImg = null;
			target.rightNameTv = null;
			target.rightPriceTv = null;
			target.left_corner_image = null;
			target.right_corner_image = null;
			target.left_reduction_tips = null;
			target.right_reduction_tips = null;
		}
	}
}
