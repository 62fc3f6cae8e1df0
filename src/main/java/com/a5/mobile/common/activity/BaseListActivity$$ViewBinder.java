/*
 * Binds BaseListActivity's views by extending the BaseActivity binder. It first runs the parent
 * bind, then looks up the refresh layout and recycler view by id and assigns them to the
 * activity's public fields. Its unbinder nulls those two fields after the parent's resetFields has
 * run.
 */
package com.a5.mobile.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

/**
 * Activity 列表的Binder
 */
public class BaseListActivity$$ViewBinder<T extends BaseListActivity>
        extends BaseActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, final Object source) {
        // The cast holds only when the parent bind returns an InnerUnbinder, such as the one
        // createUnbinder below builds.
        final InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        // findRequiredView fails when the id is absent from the layout, naming the field in its
        // message; castView then checks that the view is of the target type.
        target.baseListRefreshView = (WSRefreshLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.base_list_refresh_view, "field 'baseListRefreshView'"),
                R.id.base_list_refresh_view, "field 'baseListRefreshView'");
        target.baseListRefreshRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.base_list_refresh_rv, "field 'baseListRefreshRv'"),
                R.id.base_list_refresh_rv, "field 'baseListRefreshRv'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(final T target) {
        return new InnerUnbinder<T>(target);
    }

    public static class InnerUnbinder<T extends BaseListActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(final T target) {
            super(target);
        }

        @Override
        protected void resetFields(final T target) {
            // Parent fields are reset first, then the two list views bound here.
            super.resetFields(target);
            target.baseListRefreshView = null;
            target.baseListRefreshRv = null;
        }
    }

}
