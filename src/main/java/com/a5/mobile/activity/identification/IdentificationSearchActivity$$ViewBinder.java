/*
 * Binds the search result screen's views after the base activity binder has bound its own fields.
 * bind finds the refresh layout and the list view by id through findRequiredView, casts each one
 * to its field type and assigns it to the target. The InnerUnbinder returned by the base call
 * comes from createUnbinder. When unbinding, it resets the base fields first and then sets these
 * two fields to null.
 */
package com.a5.mobile.activity.identification;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;

public class IdentificationSearchActivity$$ViewBinder<T extends com.a5.mobile.activity
        .identification.IdentificationSearchActivity> extends com
        .a5.mobile.common.activity.BaseActivity$$ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.refresh_rl, "field 'refreshRl'");
        target.refreshRl = finder.castView(view, R.id.refresh_rl, "field 'refreshRl'");
        view = finder.findRequiredView(source, R.id.content_rv, "field 'contentRv'");
        target.contentRv = finder.castView(view, R.id.content_rv, "field 'contentRv'");
        return unbinder;
    }

    @Override protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.a5.mobile.activity.identification
            .IdentificationSearchActivity>
            extends com
            .a5.mobile.common.activity.BaseActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override protected void resetFields(T target) {
            super.resetFields(target);
            T t = target;

            t.refreshRl = null;
            t.contentRv = null;
        }
    }
}
