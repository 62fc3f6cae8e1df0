/*
 * Binds the comment-list activity's views and click handlers by resource id, and undoes that
 * binding later. bind first lets the parent binder handle the base activity's views, then looks up
 * each required view, casts it to the field's type and stores it on the target. Two of the views,
 * the login button and the submit text, get a click listener that calls target.onClick. The
 * unbinder keeps those two views so resetFields can detach their listeners before it nulls every
 * bound field.
 */
package com.a5.mobile.activity.globalbuy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class GlobalBuyCommentListActivity$$ViewBinder<T extends GlobalBuyCommentListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast holds only because createUnbinder below returns this class's InnerUnbinder, and
        // the parent's bind is expected to build its unbinder through that method.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
        View view;
        // findRequiredView fails when the id is not in the layout; the quoted text names the field
        // in that failure message.
        view = finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'");
        target.mRefreshRl = finder.castView(view, R.id.refresh_rl, "field 'mRefreshRl'");
        view = finder.findRequiredView(source, R.id.content_rv, "field 'mContentRv'");
        target.mContentRv = finder.castView(view, R.id.content_rv, "field 'mContentRv'");
        view = finder.findRequiredView(source, R.id.up_btn, "field 'upBtn'");
        target.upBtn = finder.castView(view, R.id.up_btn, "field 'upBtn'");
        view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
        // Kept on the unbinder because resetFields nulls target.loginBtn and still needs the view
        // to remove its listener.
        unbinder.loginBtnView = view;
        // The debouncing listener stops a fast double tap from calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.header_img, "field 'headerImg'");
        target.headerImg = finder.castView(view, R.id.header_img, "field 'headerImg'");
        view = finder.findRequiredView(source, R.id.content_et, "field 'contentEt'");
        target.contentEt = finder.castView(view, R.id.content_et, "field 'contentEt'");
        view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClick'");
        target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
        unbinder.submitTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.input_ll, "field 'inputLl'");
        target.inputLl = finder.castView(view, R.id.input_ll, "field 'inputLl'");
        view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
        // No cast is needed here because the field is declared as a plain View.
        target.bottomLl = view;
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends GlobalBuyCommentListActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        View loginBtnView;
        View submitTvView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            // The parent clears the base activity's fields first; this class clears only its own.
            super.resetFields(target);

            target.mRefreshRl = null;
            target.mContentRv = null;
            target.upBtn = null;

            loginBtnView.setOnClickListener(null);
            target.loginBtn = null;
            target.headerImg = null;
            target.contentEt = null;

            submitTvView.setOnClickListener(null);
            target.submitTv = null;
            target.inputLl = null;
            target.bottomLl = null;
        }
    }
}
