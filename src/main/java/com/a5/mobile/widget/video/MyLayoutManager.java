/*
 * Lays out a RecyclerView one page at a time, with a PagerSnapHelper settling each scroll on a
 * single item, and reports page changes through OnViewPagerListener. onAttachedToWindow registers
 * this object for child attach and detach events and attaches the snap helper. scrollVerticallyBy
 * records the last scroll delta, and onChildViewDetachedFromWindow reads it to say whether a
 * released page was left going forward or back. When scrolling goes idle, the position of the
 * snapped item is reported as selected.
 */
package com.a5.mobile.widget.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Optional. Every callback checks it for null, so pages scroll without being reported until it
     * is set.
     */
    private OnViewPagerListener viewPagerListener;
    /**
     * Sign of the most recent vertical delta. Positive or zero counts as moving to the next page.
     */
    private int lastScrollDy;
    private PagerSnapHelper snapHelper;

    public MyLayoutManager(Context context) {
        super(context);
        snapHelper = new PagerSnapHelper();
    }

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {

    }

    public void setViewPagerListener(OnViewPagerListener viewPagerListener) {
        this.viewPagerListener = viewPagerListener;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Removing first keeps repeated attaches from registering the listener twice, which would
        // double every release callback.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // For example, with 5 items, settling on position 4 reports onPageSelected(4,
                // true).
                View snapView = snapHelper.findSnapView(this);
                int index = getPosition(snapView);
                if (viewPagerListener != null) {
                    viewPagerListener.onPageSelected(index, index == getItemCount() - 1);
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
            default:
                break;
        }

        super.onScrollStateChanged(state);
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (lastScrollDy >= 0)//the last is next
        {
            if (viewPagerListener != null) {
                viewPagerListener.onPageRelease(true, getPosition(view));
            }
        } else {
            if (viewPagerListener != null) {
                viewPagerListener.onPageRelease(false, getPosition(view));
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before delegating to the superclass, so later detach callbacks can read the
        // direction of this scroll.
        lastScrollDy = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
