/*
 * Binds the news channel screen's views after the base binder has run. It looks up the required
 * list view and attaches a debouncing click listener that forwards the save control's taps to
 * onModeClick. It returns the base-created unbinder, which also holds that control so unbinding
 * can detach its listener.
 */
package com.a5.mobile.activity.personalcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class NewsChannelActivity$$ViewBinder<T extends NewsChannelActivity> extends
        BaseActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast relies on the base bind returning the InnerUnbinder that createUnbinder below
        // builds for this target.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        target.newsChannelRv = finder.castView(finder.findRequiredView(source, R.id.news_channel_rv, "field 'newsChannelRv'"),R.id.news_channel_rv,"field 'newsChannelRv'");
        View view = finder.findRequiredView(source, R.id.news_channel_preservation,
                "method 'onModeClick'");
        // The save control is kept on the unbinder because it is not an activity field, and
        // resetFields needs it to clear the listener.
        unbinder.saveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModeClick(p0);
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends NewsChannelActivity> extends
            BaseActivity$$ViewBinder.InnerUnbinder<T> {

        View saveButton;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            super.resetFields(target);

            target.newsChannelRv = null;
            // This assumes bind has already set saveButton; calling it without bind would hit a
            // null reference.
            saveButton.setOnClickListener(null);
        }
    }
}
