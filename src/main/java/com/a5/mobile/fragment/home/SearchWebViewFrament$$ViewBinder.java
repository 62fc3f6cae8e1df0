/*
 * Wires the fragment's view fields and click handlers to a layout through ButterKnife's Finder,
 * and returns an Unbinder that clears them again. bind looks up each required view by id, casts it
 * to the field's type and stores it on the target. For the three clickable views it also attaches
 * a debouncing listener that forwards to target.onClick, and keeps each of those views in the
 * unbinder so its listener can be detached later. The unbinder holds the target until unbind is
 * called once; a second call throws.
 */
package com.a5.mobile.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.TitleBar;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.refresh.RefreshWebView;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

/**
 * bind must run after the target's layout exists in source, because every lookup here is required
 * and none of the views may be missing.
 */
public class SearchWebViewFrament$$ViewBinder<T extends SearchWebViewFrament> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so the clickable views can be recorded on it as they are
        // found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted description names the field in the error ButterKnife raises when the id is
        // not in the layout or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'");
        target.mRefreshRl = (WSRefreshLayout) finder.castView(view, R.id.refresh_rl, "field 'mRefreshRl'");
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = (RefreshWebView) finder.castView(view, R.id.webview, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.webview_progress_bar, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) finder.castView(view, R.id.webview_progress_bar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.cart_num, "field 'mCartNum'");
        target.mCartNum = (TextView) finder.castView(view, R.id.cart_num, "field 'mCartNum'");
        view = finder.findRequiredView(source, R.id.person_iv, "field 'mPersonIv'");
        target.mPersonIv = (WSImageView) finder.castView(view, R.id.person_iv, "field 'mPersonIv'");
        view = finder.findRequiredView(source, R.id.cart_tv, "field 'mCartTv'");
        target.mCartTv = (ImageView) finder.castView(view, R.id.cart_tv, "field 'mCartTv'");
        view = finder.findRequiredView(source, R.id.empty_icon, "field 'mEmptyImg'");
        target.mEmptyImg = (ImageView) finder.castView(view, R.id.empty_icon, "field 'mEmptyImg'");
        view = finder.findRequiredView(source, R.id.empty_content, "field 'mEmptyTv'");
        target.mEmptyTv = (TextView) finder.castView(view, R.id.empty_content, "field 'mEmptyTv'");
        // This id backs both a field and the click handler, so one lookup serves both and the
        // description mentions both.
        view = finder.findRequiredView(source, R.id.empty_button, "field 'mEmptyBtn' and method 'onClick'");
        target.mEmptyBtn = (Button) finder.castView(view, R.id.empty_button, "field 'mEmptyBtn'");
        // Kept on the unbinder because releaseViews must detach this listener after the target's
        // field has been nulled.
        unbinder.emptyButtonView = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks before doClick runs, so
        // target.onClick sees at most one of a quick burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The shadow field is typed as plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.top_bar_shaow, "field 'mTopBarShaow'");
        target.mTopBarShaow = view;
        // header_frame and cart_relat have no field on the target; the unbinder's reference is the
        // only place they are held.
        view = finder.findRequiredView(source, R.id.header_frame, "method 'onClick'");
        unbinder.headerFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.cart_relat, "method 'onClick'");
        unbinder.cartRelatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        return unbinder;
    }

    /**
     * Protected hook so a subclass binder can return its own InnerUnbinder with extra release
     * steps.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the three clickable views between bind and unbind.
     */
    protected static class InnerUnbinder<T extends SearchWebViewFrament> implements Unbinder {
        private T target;

        View emptyButtonView;

        View headerFrameView;

        View cartRelatView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings already cleared, so a second unbind fails loudly
            // instead of touching views twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            // Cleared after releaseViews so the unbinder no longer keeps the fragment reachable.
            target = null;
        }

        /**
         * Nulls every bound field on the target and removes the listeners from the three saved
         * views; the saved view references themselves are left set.
         */
        protected void releaseViews(T target) {
            target.mRefreshRl = null;
            target.mWebView = null;
            target.mProgressBar = null;
            target.mTitleBar = null;
            target.mCartNum = null;
            target.mPersonIv = null;
            target.mCartTv = null;
            target.mEmptyImg = null;
            target.mEmptyTv = null;
            // Removing the listener drops the anonymous listener's reference to target, which the
            // view would otherwise keep alive.
            emptyButtonView.setOnClickListener(null);
            target.mEmptyBtn = null;
            target.mTopBarShaow = null;
            headerFrameView.setOnClickListener(null);
            cartRelatView.setOnClickListener(null);
        }
    }
}
