/*
 * Binds the activity's refresh layout, content list and up button to the views found by id in the
 * source, after the base activity binding has run. The unbinder clears the base fields first and
 * then these three fields.
 */
package com.a5.mobile.globalshopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class GlobalBuyContentActivity$$ViewBinder<T extends GlobalBuyContentActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The base binder runs first and builds its unbinder through createUnbinder below, so the
        // cast to InnerUnbinder holds. findRequiredView fails with the quoted field description
        // when a view with that id is absent.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        // 获取控件
        target.mRefreshRl = finder.castView(finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'"), R.id.refresh_rl, "field 'mRefreshRl'");
        target.mContentRv = finder.castView(finder.findRequiredView(source, R.id.content_rv, "field 'mContentRv'"), R.id.content_rv, "field 'mContentRv'");
        // The up button is kept as a plain View, so no cast is needed.
        target.mUpBtn = finder.findRequiredView(source, R.id.up_btn, "field 'mUpBtn'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends GlobalBuyContentActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            // Base fields are reset before this class's three fields.
            super.resetFields(target);
            target.mRefreshRl = null;
            target.mContentRv = null;
            target.mUpBtn = null;
        }
    }
}
