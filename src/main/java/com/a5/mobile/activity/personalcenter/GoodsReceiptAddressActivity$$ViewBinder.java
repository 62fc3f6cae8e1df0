/*
 * Binds GoodsReceiptAddressActivity's address list, its two state layouts and its line icon, then
 * attaches debounced click listeners to two add buttons. Both buttons call the same onClickView,
 * which takes no view argument, so they behave the same. The inner unbinder keeps both buttons so
 * that resetFields can remove their listeners after clearing the four view fields.
 */
package com.a5.mobile.activity.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.TransverseSlideListView;

public class GoodsReceiptAddressActivity$$ViewBinder<T extends GoodsReceiptAddressActivity> extends BaseActivity$$ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The cast relies on createUnbinder below returning this InnerUnbinder.
		InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
		View view;
		// Every lookup here is required, so a layout missing any of these ids fails during bind
		// with the quoted description.
		view = finder.findRequiredView(source, R.id.goods_geceipt_listview, "field 'goodsGeceiptListView'");
		target.goodsGeceiptListView = finder.castView(view, R.id.goods_geceipt_listview, "field 'goodsGeceiptListView'");
		view = finder.findRequiredView(source, R.id.goods_geceipt_have_data_rl, "field 'goodsGeceiptHaveDataRl'");
		target.goodsGeceiptHaveDataRl = finder.castView(view, R.id.goods_geceipt_have_data_rl, "field 'goodsGeceiptHaveDataRl'");
		view = finder.findRequiredView(source, R.id.goods_geceipt_no_data_rl, "field 'goodsGeceiptNoDataRl'");
		target.goodsGeceiptNoDataRl = finder.castView(view, R.id.goods_geceipt_no_data_rl, "field 'goodsGeceiptNoDataRl'");
		view = finder.findRequiredView(source, R.id.goods_geceipt_line_icon, "field 'goodsGeceiptLineIcon'");
		target.goodsGeceiptLineIcon = finder.castView(view, R.id.goods_geceipt_line_icon, "field 'goodsGeceiptLineIcon'");
		view = finder.findRequiredView(source, R.id.goods_geceipt_new_add, "method 'onClickView'");
		// The button is stored because resetFields must detach its listener later.
		unbinder.newAddView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				// The clicked view is not passed on, since onClickView takes no parameter.
				target.onClickView();
			}
		});
		// A second add button with the same handler; both are bound because the layout has one in
		// each state area.
		view = finder.findRequiredView(source, R.id.goods_geceipt_new_add_two, "method 'onClickView'");
		unbinder.newAddTwoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClickView();
			}
		});
		return unbinder;
	}

	@Override
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends GoodsReceiptAddressActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
		View newAddView;
		View newAddTwoView;

		protected InnerUnbinder(T target) {
			super(target);
		}

		@Override
		protected void resetFields(T target) {
			// Base fields are reset first.
			super.resetFields(target);
			target.goodsGeceiptListView = null;
			target.goodsGeceiptHaveDataRl = null;
			target.goodsGeceiptNoDataRl = null;
			target.goodsGeceiptLineIcon = null;
			// Both button references are set in bind, so this needs bind to have run first.
			newAddView.setOnClickListener(null);
			newAddTwoView.setOnClickListener(null);
		}
	}
}
