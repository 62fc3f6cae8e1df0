/*
 * Binds CpsActivity's three amount text fields and connects two clickable views to the activity's
 * onClick, after the base binder has done its own binding. The inner unbinder keeps those two
 * views so that resetFields can detach their listeners and clear the text fields, once the base
 * reset has run.
 */
package com.a5.mobile.activity.personalcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class CpsActivity$$ViewBinder<T extends CpsActivity> extends BaseActivity$$ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The cast holds only if the base bind builds its unbinder through createUnbinder, which
		// this class overrides to return the InnerUnbinder below.
		InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
		View view;
		// findRequiredView fails with the quoted description if the layout has no view with this
		// id, so each of these ids must exist in the activity's layout.
		view = finder.findRequiredView(source, R.id.total_earn_amount, "field 'total_earn_amount'");
		target.total_earn_amount = finder.castView(view, R.id.total_earn_amount, "field 'total_earn_amount'");
		view = finder.findRequiredView(source, R.id.available_pick_amount, "field 'available_pick_amount'");
		target.available_pick_amount = finder.castView(view, R.id.available_pick_amount, "field 'available_pick_amount'");
		view = finder.findRequiredView(source, R.id.check_amount, "field 'check_amount'");
		target.check_amount = finder.castView(view, R.id.check_amount, "field 'check_amount'");
		view = finder.findRequiredView(source, R.id.cps_detail, "method 'onClick'");
		// The view is kept on the unbinder because resetFields must reach it later to remove the
		// listener.
		unbinder.cpsDetailView = view;
		// The debouncing listener drops rapid repeat clicks; both views call the same
		// target.onClick, which tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
		unbinder.btnConfirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		return unbinder;
	}

	@Override
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends CpsActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
		View cpsDetailView;
		View btnConfirmView;

		protected InnerUnbinder(T target) {
			super(target);
		}

		@Override
		protected void resetFields(T target) {
			// The base fields are reset first, then this class's own fields.
			super.resetFields(target);
			target.total_earn_amount = null;
			target.available_pick_amount = null;
			target.check_amount = null;
			// Both stored views are set during bind, so resetFields relies on bind having run
			// first.
			cpsDetailView.setOnClickListener(null);
			btnConfirmView.setOnClickListener(null);
		}
	}
}
