package com.a5.mobile.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Joins a list or a web page to its "back to top" button: the button shows once the content is
 * scrolled more than one screen height down, and a tap on it scrolls the content back to the top.
 */
public class ListUpHelper {

    /**
     * Keeps the scroll offsets of a RecyclerView: totalDx / totalDy add up every scroll since
     * it was added, scrollDistance is the vertical distance from the top.
     */
    public static class ScrollerListener extends RecyclerView.OnScrollListener {
        protected int totalDx;
        protected int totalDy;
        protected int scrollDistance;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            totalDx += dx;
            totalDy += dy;
            scrollDistance = Math.max(0, scrollDistance + dy);
        }
    }

    private static int screenHeight(View view) {
        return view.getResources().getDisplayMetrics().heightPixels;
    }

    public static void bindUpButton(RecyclerView recyclerView, View upButton) {
        bindUpButton(recyclerView, upButton, null, null);
    }

    /**
     * @param scrollListener  told of the list's scrolls too (may be null)
     * @param onClickListener called when the button is tapped, after the list went back to the top
     *                        (may be null)
     */
    public static void bindUpButton(final RecyclerView recyclerView, final View upButton,
                                    final RecyclerView.OnScrollListener scrollListener,
                                    final View.OnClickListener onClickListener) {
        if (recyclerView == null || upButton == null) {
            return;
        }
        upButton.setVisibility(View.GONE);
        final ScrollerListener listener = new ScrollerListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(rv, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                upButton.setVisibility(scrollDistance > screenHeight(rv) ? View.VISIBLE : View.GONE);
                if (scrollListener != null) {
                    scrollListener.onScrolled(rv, dx, dy);
                }
            }
        };
        recyclerView.addOnScrollListener(listener);
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.stopScroll();
                recyclerView.scrollToPosition(0);
                listener.scrollDistance = 0;
                upButton.setVisibility(View.GONE);
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    public static void bindUpButton(LorrevoWebView webView, View upButton) {
        bindUpButton(webView, upButton, null);
    }

    /**
     * @param callback told of the page's scrolls too (may be null)
     */
    public static void bindUpButton(final LorrevoWebView webView, final View upButton,
                                    final LorrevoWebView.OnScrollChangedCallback callback) {
        if (webView == null || upButton == null) {
            return;
        }
        upButton.setVisibility(View.GONE);
        webView.setOnScrollChangedCallback(new LorrevoWebView.OnScrollChangedCallback() {
            @Override
            public void onScrolled(int dx, int dy) {
                upButton.setVisibility(webView.getWebScrollY() > screenHeight(webView) ? View.VISIBLE : View.GONE);
                if (callback != null) {
                    callback.onScrolled(dx, dy);
                }
            }
        });
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.scrollTo(0, 0);
                upButton.setVisibility(View.GONE);
            }
        });
    }

    public static void bind(RecyclerView recyclerView, View upButton) {
        bindUpButton(recyclerView, upButton);
    }

    public static void bind(LorrevoWebView webView, View upButton, LorrevoWebView.OnScrollChangedCallback callback) {
        bindUpButton(webView, upButton, callback);
    }

    public static void attach(RecyclerView recyclerView, View upButton) {
        bindUpButton(recyclerView, upButton);
    }

    public static void attach(LorrevoWebView webView, View upButton, LorrevoWebView.OnScrollChangedCallback callback) {
        bindUpButton(webView, upButton, callback);
    }
}
