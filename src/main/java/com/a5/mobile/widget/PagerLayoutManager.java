/*
 * Turns a vertical LinearLayoutManager into a one-item-per-page pager by attaching a
 * PagerSnapHelper, and reports page events to a listener. It also hears its RecyclerView's child
 * attach and detach events. The first attach that leaves one child reports that setup is done,
 * each detach reports a page release with the direction of the last scroll, and each return to
 * idle reports the snapped page.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A vertical list shown one page at a time: every fling or drag snaps to one item. The
 * {@link OnViewPagerListener} hears when the first page is laid out, when a page leaves the
 * screen and which page is selected once the list stops.
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    public interface OnViewPagerListener extends com.a5.mobile.widget.video.OnViewPagerListener {
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    private int lastScrollDy;
    private boolean initNotified;

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Removing before adding keeps a single registration when the manager is attached to a
        // window again.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // initNotified is never cleared, so onInitComplete fires at most once per manager, and
        // only for an attach that leaves exactly one child.
        if (!initNotified && listener != null && getChildCount() == 1) {
            initNotified = true;
            listener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (listener != null) {
            // The first argument is true when the last scroll step had a dy of 0 or more, that is,
            // toward later items.
            listener.onPageRelease(lastScrollDy >= 0, getPosition(view));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                // The second argument tells whether the snapped page is the adapter's last item.
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Kept for onChildViewDetachedFromWindow, which reads only its sign.
        lastScrollDy = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
