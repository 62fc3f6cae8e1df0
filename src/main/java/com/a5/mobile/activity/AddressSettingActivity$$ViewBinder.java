/*
 * Connects the address page's views and click handlers to the activity after the base binder has
 * done its own binding, and returns an unbinder that can undo both. Each required view is looked
 * up by id, cast and stored in the matching activity field. The three clickable views also get a
 * debouncing listener that forwards to an activity method. The unbinder keeps those three views so
 * resetFields can detach their listeners and null the activity fields.
 */
package com.a5.mobile.activity;

import android.view.View;

import butterknife.internal.Finder;

import com.a5.mobile.R;

public class AddressSettingActivity$$ViewBinder<T extends com.a5.mobile.activity.AddressSettingActivity> extends com.a5.mobile.common.activity.BaseActivity$$ViewBinder<T> {
    @Override
    public butterknife.Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'showProvinceDlg'");
        target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
        // Kept on the unbinder so resetFields can later remove this view's click listener.
        unbinder.providerView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.showProvinceDlg();
            }
        });
        target.etAddress = finder.castView((View) finder.findRequiredView(source, R.id.et_address, "field 'etAddress'"), R.id.et_address, "field 'etAddress'");
        target.rvAddress = finder.castView((View) finder.findRequiredView(source, R.id.rv_address, "field 'rvAddress'"), R.id.rv_address, "field 'rvAddress'");
        // Stored as a plain View, so no castView step is needed.
        target.llChoose = (View) finder.findRequiredView(source, R.id.ll_choose, "field 'llChoose'");
        // btn_auto has no activity field; only its click listener is bound, so the unbinder is the
        // one place that holds this view.
        view = finder.findRequiredView(source, R.id.btn_auto, "method 'requestLocation'");
        unbinder.autoLocateButton = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.requestLocation();
            }
        });
        // Like btn_auto, the confirm button is reached only through the unbinder.
        view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onAddressInputDone'");
        unbinder.confirmButton = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onAddressInputDone();
            }
        });
        return unbinder;
    }

    @Override
    protected AddressSettingActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.a5.mobile.activity.AddressSettingActivity> extends com.a5.mobile.common.activity.BaseActivity$$ViewBinder.InnerUnbinder<T> {

        /**
         * These hold the clickable views whose listeners must be cleared; the activity fields
         * cannot do it because two of these views have no field there.
         */
        View providerView;
        View autoLocateButton;
        View confirmButton;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            // The base binder's fields are reset first, then this page's listeners and fields are
            // cleared.
            super.resetFields(target);
            providerView.setOnClickListener(null);
            target.tvProvince = null;
            target.etAddress = null;
            target.rvAddress = null;
            target.llChoose = null;
            autoLocateButton.setOnClickListener(null);
            confirmButton.setOnClickListener(null);
        }
    }
}
