/*
 * Wires the five tappable views of the egg-shell screen to EggShellActivity.onClick through
 * ButterKnife. bind lets the parent binder do its own binding first and return its unbinder, which
 * it casts to this class's InnerUnbinder. It then looks up each required view, stores it in that
 * unbinder and attaches a debouncing listener. Unbinding runs resetFields, which clears those same
 * listeners, so the views stored in bind and the views cleared there must stay in step.
 */
package com.a5.mobile.activity.eggshell;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

/**
 * 绑定 {@link EggShellActivity} 的点击事件
 */

public class EggShellActivity$$ViewBinder<T extends EggShellActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast holds only because createUnbinder below returns an InnerUnbinder, which the
        // parent bind uses to build the unbinder it returns.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        // findRequiredView fails the bind if the layout has no view with this id; the text names
        // the method that needs it in that error.
        unbinder.networkTv = finder.findRequiredView(source, R.id.network_tv, "method 'onClick'");
        // The debouncing listener filters rapid repeat taps, so a quick double tap reaches onClick
        // once.
        unbinder.networkTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        unbinder.exportLogTv = finder.findRequiredView(source, R.id.export_log_tv, "method 'onClick'");
        unbinder.exportLogTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        unbinder.changeNetworkTv = finder.findRequiredView(source, R.id.change_network_tv, "method 'onClick'");
        unbinder.changeNetworkTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        unbinder.traceTv = finder.findRequiredView(source, R.id.trace_tv, "method 'onClick'");
        unbinder.traceTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        unbinder.traceProtocolTv = finder.findRequiredView(source, R.id.trace_protocol, "method 'onClick'");
        unbinder.traceProtocolTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        return unbinder;
    }

    /**
     * Simple help class to implement unbinder
     *
     * @param <T> the target type
     */
    protected static class InnerUnbinder<T extends EggShellActivity>
            extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * Each view is kept so resetFields can detach its listener, and each is assigned in bind.
         */
        View networkTv;
        View exportLogTv;
        View changeNetworkTv;
        View traceTv;
        View traceProtocolTv;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            super.resetFields(target);
            // Every field must have been set by bind before this runs, or this call throws a
            // NullPointerException.
            networkTv.setOnClickListener(null);
            exportLogTv.setOnClickListener(null);
            changeNetworkTv.setOnClickListener(null);
            traceTv.setOnClickListener(null);
            traceProtocolTv.setOnClickListener(null);
        }
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }
}
