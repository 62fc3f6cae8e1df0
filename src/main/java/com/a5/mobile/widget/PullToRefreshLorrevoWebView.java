/*
 * Embeds a LorrevoWebView as the refreshable child of PullToRefreshBase and pulls only vertically.
 * All four constructors install a shared listener whose a() calls reload() on the child, plus a
 * chrome client that calls h(). The a() and b() overrides test n's scroll offset against the top
 * and the scaled content bottom. The saved-state hooks pass the bundle to n after the base class
 * has handled it. From API 9 the child is an inner subclass that reports each overScrollBy to
 * OverscrollHelper.a together with the content scroll range.
 */
package com.a5.mobile.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.a5.mobile.R;
import com.brilelia.uikit.component.refresh.OverscrollHelper;
import com.brilelia.uikit.component.refresh.PullToRefreshBase;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Pull-to-refresh wrapper around a LorrevoWebView. A pull reloads the current page, and h() runs
 * once a page load reports 100% progress.
 */
public class PullToRefreshLorrevoWebView extends PullToRefreshBase<LorrevoWebView>{

    /**
     * Static and holds no state, so one instance serves every view; it acts only on the view
     * passed in and calls reload() on that view's getRefreshableView().
     */
    private static final OnRefreshListener<LorrevoWebView> refreshListener =
            new OnRefreshListener<LorrevoWebView>() {
                @Override
                public void a(PullToRefreshBase<LorrevoWebView> refreshView) {
                    refreshView.getRefreshableView().reload();
                }
            };

    /**
     * An instance field rather than a static one because the callback must call h() on this
     * enclosing view; field initializers run once super returns, so it exists before each
     * constructor passes it to n.
     */
    private final WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Intermediate progress values are ignored; only exactly 100 triggers h(), and it
            // triggers again each time a load reports 100.
            if (newProgress == 100) {
                PullToRefreshLorrevoWebView.this.h();
            }

        }
    };

    /**
     * Builds the child by delegating to the protected createWebView, which a subclass can override
     * to change the view type.
     */
    @Override
    protected View b(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);
    }

    public PullToRefreshLorrevoWebView(Context context) {
        super(context);
        // All four constructors end with these same two calls; a new constructor without them
        // leaves pulls with no reload and never calls h().
        setOnRefreshListener(refreshListener);
        n.setWebChromeClient(chromeClient);
    }

    public PullToRefreshLorrevoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(refreshListener);
        n.setWebChromeClient(chromeClient);
    }

    public PullToRefreshLorrevoWebView(Context context, Mode mode) {
        super(context, mode);
        setOnRefreshListener(refreshListener);
        n.setWebChromeClient(chromeClient);
    }

    public PullToRefreshLorrevoWebView(Context context, Mode mode, AnimationStyle style, AnimationStyle animStyle) {
        super(context, mode, style, animStyle);
        setOnRefreshListener(refreshListener);
        n.setWebChromeClient(chromeClient);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    /**
     * API 9 and above get the subclass that forwards overscroll to OverscrollHelper; older
     * versions get a plain LorrevoWebView. Both get the fixed id R.id.webview.
     */
    protected LorrevoWebView createWebView(Context context, AttributeSet attrs) {
        LorrevoWebView webView;
        if (Build.VERSION.SDK_INT >= 9) {
            webView = new InternalWebViewSDK9(context, attrs);
        } else {
            webView = new LorrevoWebView(context, attrs);
        }
        webView.setId(R.id.webview);
        return webView;
    }
    /**
     * True only when n's vertical scroll offset is exactly 0.
     */
    @Override
    protected boolean a() {
        return n.getWebScrollY() == 0;
    }

    @Override
    protected boolean b() {
        // Content height is scaled and floored to pixels: content height 1000 at scale 1.5 gives
        // 1500, so with n 600 pixels high the check passes once scroll Y reaches 900.
        float exactContentHeight = (float) Math
                .floor(n.getContentHeight() * n.getScale());
        return n.getWebScrollY() >= exactContentHeight - n.getHeight();
    }

    /**
     * In both state hooks super runs before n, so the base class and the web view work on the same
     * bundle in that order.
     */
    @Override
    protected void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        n.restoreState(savedInstanceState);
    }

    @Override
    protected void b(Bundle saveInstanceState) {
        super.b(saveInstanceState);
        n.saveState(saveInstanceState);
    }

    /**
     * A non-static inner class, so it can reach the enclosing view's n and pass the outer instance
     * to OverscrollHelper.
     */
    @TargetApi(9)
    final class InternalWebViewSDK9 extends LorrevoWebView {

        static final float overscrollDamping = 1.5f;
        static final int overscrollCount = 2;

        public InternalWebViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                       int scrollY, int scrollRangeX, int scrollRangeY,
                                       int maxOverScrollX, int maxOverScrollY,
                                       boolean isTouchEvent) {

            // The platform scroll runs first and its result is stored before the helper call, so
            // the helper cannot change the value returned.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY,
                    scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                    maxOverScrollY, isTouchEvent);

            // Argument order is X delta and offset, then Y delta and offset, then the vertical
            // range, count and damping.
            OverscrollHelper.a(PullToRefreshLorrevoWebView.this, deltaX, scrollX,
                    deltaY, scrollY, getContentScrollRange(), overscrollCount,
                    overscrollDamping, isTouchEvent);

            return returnValue;
        }

        // Scaled content height minus the visible height, never below zero.
        private int getContentScrollRange() {
            final float contentHeight = PullToRefreshLorrevoWebView.this.n.getContentHeight();
            final float scale = PullToRefreshLorrevoWebView.this.n.getScale();
            // Content size comes from n, but height and padding come from this view: content 1000
            // at scale 1.5 in a 640-pixel view with 20 px top and bottom padding gives 1500 - 600
            // = 900.
            final int height = (int) Math.max(0, Math.floor(contentHeight * scale) - (getHeight() - getPaddingBottom() - getPaddingTop()));
            return height;
        }
    }
}
