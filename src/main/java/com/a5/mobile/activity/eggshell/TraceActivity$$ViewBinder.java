/*
 * Binds the views in TraceActivity's layout to its TextView fields and routes clicks on the
 * network-trace row to the activity's onClick, on top of whatever the base activity binder binds.
 * bind first runs the base binding and casts the unbinder it returns to this class's
 * InnerUnbinder, which createUnbinder supplies. It then looks up each view by id and casts it to
 * its field's type. resetFields later undoes this: it detaches the click listener through the
 * saved view and nulls every field that bind set.
 */
package com.a5.mobile.activity.eggshell;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class TraceActivity$$ViewBinder<T extends TraceActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast depends on createUnbinder below returning this subclass's InnerUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // The description names both the field and the click method, so a missing view is reported
        // in terms of this activity's members.
        view = finder.findRequiredView(source, R.id.network_trace_tv, "field 'networkTraceTv' and method 'onClick'");
        target.networkTraceTv = finder.castView(view, R.id.network_trace_tv, "field 'networkTraceTv'");
        // Kept on the unbinder because the activity field is nulled on reset, and the listener
        // still has to be removed from this view.
        unbinder.networkTraceView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.versionInfoTv = finder.castView(finder.findRequiredView(source, R.id.version_info_tv, "field 'versionInfoTv'"), R.id.version_info_tv, "field 'versionInfoTv'");
        target.userInfoTv = finder.castView(finder.findRequiredView(source, R.id.user_info_tv, "field 'userInfoTv'"), R.id.user_info_tv, "field 'userInfoTv'");
        target.deviceInfoTv = finder.castView(finder.findRequiredView(source, R.id.device_info_tv, "field 'deviceInfoTv'"), R.id.device_info_tv, "field 'deviceInfoTv'");
        target.locationTv = finder.castView(finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'"), R.id.location_tv, "field 'locationTv'");
        target.networkInfoTv = finder.castView(finder.findRequiredView(source, R.id.network_info_tv, "field 'networkInfoTv'"), R.id.network_info_tv, "field 'networkInfoTv'");
        target.ipInfoTv = finder.castView(finder.findRequiredView(source, R.id.ip_info_tv, "field 'ipInfoTv'"), R.id.ip_info_tv, "field 'ipInfoTv'");
        target.deviceIdTv = finder.castView(finder.findRequiredView(source, R.id.device_id_tv, "field 'deviceIdTv'"), R.id.device_id_tv, "field 'deviceIdTv'");
        target.build_type_tv = finder.castView(finder.findRequiredView(source, R.id.build_type_tv, "field 'build_type_tv'"), R.id.build_type_tv, "field 'build_type_tv'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Adds the network-trace view reference to the base unbinder's state.
     */
    protected static class InnerUnbinder<T extends TraceActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        View networkTraceView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            super.resetFields(target);
            // The listener is removed through the saved view before the field pointing at the same
            // view is nulled.
            networkTraceView.setOnClickListener(null);
            target.networkTraceTv = null;
            target.versionInfoTv = null;
            target.userInfoTv = null;
            target.deviceInfoTv = null;
            target.locationTv = null;
            target.networkInfoTv = null;
            target.ipInfoTv = null;
            target.deviceIdTv = null;
            target.build_type_tv = null;
        }
    }
}
