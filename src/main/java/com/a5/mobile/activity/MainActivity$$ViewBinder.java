/*
 * Wires MainActivity's three layout views into its fields and sends clicks on the ad image to
 * MainActivity.onClick. bind lets the base binder run first and keeps the clicked view in the
 * InnerUnbinder. On unbind, resetFields detaches that listener and nulls the three fields.
 */
package com.a5.mobile.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.NavigationTabView;
import com.a5.mobile.widget.WSImageView;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        Unbinder unbinder = super.bind(finder, target, source);
        // The cast expects super.bind to return the InnerUnbinder built by createUnbinder below,
        // which is where the click view is kept for unbinding.
        MainActivity$$ViewBinder.InnerUnbinder unbinders = (MainActivity$$ViewBinder.InnerUnbinder) unbinder;

        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, so the layout must keep image_bg, tab_container and loading_layout.
        view = finder.findRequiredView(source, R.id.image_bg, "field 'mLaunchAdImage' and method 'onClick'");
        target.mLaunchAdImage = finder.castView(view, R.id.image_bg, "field 'mLaunchAdImage'");
        unbinders.clickView = view;
        // DebouncingOnClickListener drops rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mNavigationTabView = finder.castView(finder.findRequiredView(source, R.id.tab_container, "field 'mNavigationTabView'"), R.id.tab_container, "field 'mNavigationTabView'");
        target.loading_layout = finder.castView(finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'"), R.id.loading_layout, "field 'loading_layout'");
        return unbinder;
    }

    @Override
    protected MainActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new MainActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MainActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {

        View clickView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            super.resetFields(target);
            // The listener is removed through the stored view because target.mLaunchAdImage is
            // nulled on the next line.
            clickView.setOnClickListener(null);
            target.mLaunchAdImage = null;
            target.mNavigationTabView = null;
            target.loading_layout = null;
        }
    }
}
