/*
 * Declares paging hooks: a load-more request with an optional completion listener, a has-more
 * query, and a scroll-ended check.
 */
package com.a5.mobile.adapter.tms;

import android.support.annotation.Nullable;

public interface ILoadMoreProxy {
    boolean loadMore(@Nullable OnLoadMoreCompletedListener listener);
    boolean hasMore();

    interface OnLoadMoreCompletedListener {
        void onLoadMoreCompleted();
    }

    interface IScrollEndedProxy {
        boolean isScrollEnded();
    }
}
