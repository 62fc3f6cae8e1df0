/*
 * Supplies a plain RecyclerView as the pullable child of PullToRefreshBase and reports when that
 * list sits at its top or bottom edge. Both readiness checks ask the list itself whether it can
 * still scroll, so they follow whatever layout manager and adapter are set.
 */
package com.brilelia.uikit.component.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.brilelia.uikit.R;

/**
 * A RecyclerView that refreshes when pulled at its top or its end.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        // A fixed view id lets Android save and restore this view's state, such as its scroll
        // position, when the hierarchy is recreated.
        recyclerView.setId(R.id.uik_refreshable_view);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // canScrollVertically(-1) is false once nothing is left above, so the top pull is allowed;
        // an empty list cannot scroll at all and is ready too.
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Same test downward: a list short enough to fit on screen is ready for both the start and
        // the end pull at once.
        return !getRefreshableView().canScrollVertically(1);
    }
}
