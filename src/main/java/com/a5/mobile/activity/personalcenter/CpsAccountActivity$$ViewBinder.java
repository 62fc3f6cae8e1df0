/*
 * Generated ButterKnife binder for CpsAccountActivity that runs the base binder and then fills the
 * three text fields and the code button from the layout. Debounced listeners on the send-code
 * button and the confirm button both forward to the activity's onClick. The returned unbinder
 * keeps both clickable views so resetFields can detach their listeners; the confirm button has no
 * field on the activity, so the unbinder is its only holder.
 */
package com.a5.mobile.activity.personalcenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class CpsAccountActivity$$ViewBinder<T extends CpsAccountActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast holds because createUnbinder below supplies this class's InnerUnbinder to the
        // base bind.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.account_tv, "field 'account_tv'");
        target.account_tv = finder.castView(view, R.id.account_tv, "field 'account_tv'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
        target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
        view = finder.findRequiredView(source, R.id.validata_code, "field 'validata_code'");
        target.validata_code = finder.castView(view, R.id.validata_code, "field 'validata_code'");
        view = finder.findRequiredView(source, R.id.login_message_send_btn, "field 'login_message_send_btn' and method 'onClick'");
        target.login_message_send_btn = finder.castView(view, R.id.login_message_send_btn, "field 'login_message_send_btn'");
        // Kept so resetFields can clear its listener after the activity field is nulled.
        unbinder.sendCodeView = view;
        // Debouncing drops rapid repeat taps, so one tap sends one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Looked up only to attach the listener, because the activity keeps no field for it.
        view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        unbinder.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends CpsAccountActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        View sendCodeView;
        View confirmView;

        protected InnerUnbinder(final T target) {
            super(target);
        }

        @Override
        protected void resetFields(final T target) {
            // Base fields are reset first. The stored views must have been set by bind, or
            // clearing their listeners fails.
            super.resetFields(target);
            target.account_tv = null;
            target.name_tv = null;
            target.validata_code = null;
            sendCodeView.setOnClickListener(null);
            target.login_message_send_btn = null;
            confirmView.setOnClickListener(null);
        }
    }
}
