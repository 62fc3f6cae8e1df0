/*
 * A RecyclerView that asks a listener for more data when scrolling stops with the last row in
 * view, and swaps itself for an empty view when its adapter reports no rows. Each constructor
 * installs an OnRcvScrollListener whose bottom callback reaches triggerLoadMore. That method calls
 * the OnLoadMoreListener at most once until setLoadMoreEnable clears the loading flag. setAdapter
 * registers dataObserver, which setEmptyView also runs, to toggle the visibility of this view and
 * the empty view.
 */
package com.a5.mobile.widget.loadmore;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 支持加载更多的RecycleView（需要先设置setLoadMoreListener）
 */
public class LoadMoreRecycleView extends RecyclerView {

    private View emptyView;

    /**
     * LoadMoreAdapter reads this for its row count and view types, so change it through
     * setLoadMoreEnable, which refreshes the adapter.
     */
    private boolean loadMoreEnabled = true;

    /**
     * Set when a load starts; while true, further bottom events are ignored.
     */
    private boolean loading = false;

    public LoadMoreRecycleView(Context context) {
        super(context);

        initScrollListener();
    }

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initScrollListener();
    }

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initScrollListener();
    }

    private LoadMoreRecycleView.OnLoadMoreListener loadMoreListener;

    private void initScrollListener() {
        addOnScrollListener(new LoadMoreRecycleView.OnRcvScrollListener(new OnScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                triggerLoadMore();
            }
        }));
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;

        // Runs the observer at once so a newly set empty view reflects the current adapter instead
        // of waiting for the next change.
        dataObserver.onChanged();
    }

    public void triggerLoadMore() {
        if (loadMoreEnabled && loadMoreListener != null && !loading) {

            loading = true;
            loadMoreListener.onLoadMore();
        }
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * 设置是否允许加载更多，并重置本次加载状态
     */
    public void setLoadMoreEnable(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        // This is the only place loading is reset, so another load can fire only after this is
        // called.
        this.loading = false;

        if (getAdapter() != null) {
            // The adapter's row count depends on the flag, so a full refresh adds or removes the
            // load-more row.
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setLoadMoreListener(LoadMoreRecycleView.OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void setAdapter(Adapter adapter) {

        // Detaches the observer from the previous adapter, so that adapter's later changes no
        // longer toggle visibility.
        if (getAdapter() != null && getAdapter().hasObservers()) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }


        // Syncs the empty-view state with the new adapter right away.
        dataObserver.onChanged();
    }

    /**
     * Only onChanged is overridden, so only whole-data-set notifications, such as
     * LoadMoreAdapter's notifyDataSetChanged calls, update visibility; range notifications leave
     * it unchanged.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {

            Adapter<?> adapter = getAdapter();

            if (adapter != null && emptyView != null) {
                // A LoadMoreAdapter with no data reports 0 even with load-more on, so the empty
                // view shows instead of a lone load-more row.
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);
                }
            }
        }
    };

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    static class OnRcvScrollListener extends OnScrollListener {
        /**定义3种不同的LayoutManager,分别给他们做准备*/
        public enum LAYOUT_MANAGER_TYPE {
            LINEAR,
            GRID,
            STAGGERED_GRID
        }

        /**用来标记当前的layoutManagef,根据不同的动画布局,调用不同的获取最后一条可见的item方法*/
        protected LAYOUT_MANAGER_TYPE layoutManagerType;

        /**最后一个可见ItemPosition*/
        private int lastVisiblePosition;

        /**瀑布流需要用到的参数,最后一个可见ItemPosition*/
        private int[] lastPositions;

        private OnScrollBottomListener scrollBottomListener;

        // 当前RecyclerView的滚动状态
        private int scrollState = 0;

        public OnRcvScrollListener(OnScrollBottomListener scrollBottomListener) {
            this.scrollBottomListener = scrollBottomListener;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            // The layout manager kind is resolved on the first scroll callback and cached; any
            // other kind throws.
            if (layoutManagerType == null) {
                if (layoutManager instanceof LinearLayoutManager) {
                    layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
                } else if (layoutManager instanceof GridLayoutManager) {
                    layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
                } else {
                    throw new RuntimeException(
                            "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                }
            }

            switch (layoutManagerType) {
                case LINEAR:
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager)
                            .findLastVisibleItemPosition();
                    break;
                case GRID:
                    lastVisiblePosition = ((GridLayoutManager) layoutManager)
                            .findLastVisibleItemPosition();
                    break;
                case STAGGERED_GRID:
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    // The array is sized to the span count once and reused; findMaxPosition picks
                    // the highest entry, so [9, 10] gives 10.
                    if (lastPositions == null) {
                        lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    }
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    lastVisiblePosition = findMaxPosition(lastPositions);
                    break;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            scrollState = newState;

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            // Fires only when scrolling settles to idle with at least one child laid out and the
            // position recorded by onScrolled reaching the end; with 11 rows, position 10 triggers
            // it.
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            // 此时正好是最后一个position
            if (visibleItemCount > 0
                    && scrollState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisiblePosition >= totalItemCount - 1) {
                notifyScrollBottom();
            }
        }

        public void notifyScrollBottom() {
            if (scrollBottomListener != null) {
                scrollBottomListener.onScrollBottom();
            }
        }

        private int findMaxPosition(int[] positions) {
            // Starts from the first span's value; the array holds one entry per span.
            int max = positions[0];
            for (int value : positions) {
                max = value > max ? value : max;
            }

            return max;
        }
    }

    interface OnScrollBottomListener {
        void onScrollBottom();
    }
}
