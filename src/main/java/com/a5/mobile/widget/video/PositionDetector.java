/*
 * Answers questions about visible positions and child views for a RecyclerView, branching on
 * whether its layout manager is a StaggeredGridLayoutManager or a LinearLayoutManager. The layout
 * manager is read once in the constructor, so a manager set on the RecyclerView later is not seen.
 */
package com.a5.mobile.widget.video;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class PositionDetector {
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;

    public PositionDetector(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.layoutManager = recyclerView.getLayoutManager();
    }

    public int findFirstVisiblePosition() {
        int firstVisiblePosition = 0;
        // A staggered grid reports one first position per span, and the smallest of them is the
        // first visible item. For example, spans reporting 4 and 3 give 3.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager lp = (StaggeredGridLayoutManager) layoutManager;
            firstVisiblePosition = minOf(lp.findFirstVisibleItemPositions(new int[lp.getSpanCount()]));
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        }
        return firstVisiblePosition;
    }

    public int findLastVisiblePosition() {
        int lastVisiblePosition = 0;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager lp = (StaggeredGridLayoutManager) layoutManager;
            // The largest of the per-span last positions is the last visible item.
            lastVisiblePosition = maxOf(lp.findLastVisibleItemPositions(new int[lp.getSpanCount()]));
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        }
        return lastVisiblePosition;
    }

    /**
     * Index 0 is the first attached child, not adapter position 0. The method returns 0 when there
     * are no children.
     */
    public int getFirstChildTop() {
        View view = layoutManager.getChildAt(0);
        return view != null ? view.getTop() : 0;
    }

    public View getChildAt(int position) {
        return layoutManager.getChildAt(position);
    }

    /**
     * This counts the RecyclerView's child views, while getChildAt goes through the layout
     * manager.
     */
    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    public int indexOfChild(View view) {
        return recyclerView.indexOfChild(view);
    }

    /**
     * An empty array returns Integer.MAX_VALUE, and maxOf likewise returns Integer.MIN_VALUE.
     */
    private int minOf(int[] firstVisiblePositions) {
        int min = Integer.MAX_VALUE;
        for (int value : firstVisiblePositions) {
            min = Math.min(min, value);
        }
        return min;
    }

    private int maxOf(int[] lastVisiblePositions) {
        int max = Integer.MIN_VALUE;
        for (int value : lastVisiblePositions) {
            max = Math.max(max, value);
        }
        return max;
    }
}
