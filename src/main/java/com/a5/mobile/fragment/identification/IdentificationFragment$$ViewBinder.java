/*
 * Binds the fragment's five annotated view fields to views found in an inflated layout, and
 * returns an object that later clears them. bind fills the fields through a Finder, and unbind on
 * the returned InnerUnbinder sets them back to null. bind must come before unbind, and unbind
 * works only once.
 */
package com.a5.mobile.fragment.identification;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.LorrevoWebView;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class IdentificationFragment$$ViewBinder<T extends IdentificationFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails if the id is absent, and the quoted field name is used only in
        // that failure message. The header and the shadow are stored as plain View, so they skip
        // the castView step.
        View view = (View) finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderV'");
        target.mHeaderV = view;
        view = (View) finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'");
        target.mRefreshRl = (WSRefreshLayout) finder.castView(view, R.id.refresh_rl, "field 'mRefreshRl'");
        view = (View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = (LorrevoWebView) finder.castView(view, R.id.webview, "field 'mWebView'");
        view = (View) finder.findRequiredView(source, R.id.webview_progress_bar, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) finder.castView(view, R.id.webview_progress_bar, "field 'mProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.shadow_v, "field 'mShadowV'");
        target.mShadowV = view;
        return unbinder;
    }

    /**
     * Protected hook, so a subclass binder can return its own unbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends IdentificationFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of doing
            // nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(this.target);
            this.target = null;
        }

        protected void clearFields(T target) {
            target.mHeaderV = null;
            target.mRefreshRl = null;
            target.mWebView = null;
            target.mProgressBar = null;
            target.mShadowV = null;
        }
    }
}
