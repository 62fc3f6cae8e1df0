/*
 * Binds the media-player screen's views to the activity's fields, after the base binder has bound
 * its own, and sets them back to null on unbind. bind looks up each required view by resource id
 * in the source and casts the refresh layout and the recycler view to their own types. It returns
 * the unbinder made through createUnbinder. InnerUnbinder.resetFields first lets the base class
 * clear its fields, then clears the same five fields that bind set.
 */
package com.a5.mobile.activity.mediaplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class MediaPlayerActivity$$ViewBinder<T extends MediaPlayerActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The base bind builds its unbinder through the overridden createUnbinder, so this cast to
        // this class's InnerUnbinder holds.
        InnerUnbinder unbinder = (InnerUnbinder)super.bind(finder, target, source);
        target.mWSRefreshLayout = (WSRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.list_refresh_view, "field 'mWSRefreshLayout'"), R.id.list_refresh_view, "field 'mWSRefreshLayout'");
        target.mRecyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'");
        target.back = (View)finder.findRequiredView(source, R.id.back, "field 'back'");
        target.empty_view = (View)finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
        target.content_layout = (View)finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MediaPlayerActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            super.resetFields(target);
            target.mWSRefreshLayout = null;
            target.mRecyclerView = null;
            target.back = null;
            target.empty_view = null;
            target.content_layout = null;
        }
    }
}
