/*
 * A ViewPager that keeps touch gestures from its parent, except when a drag starts near the left
 * edge or moves more vertically than horizontally. dispatchTouchEvent() tracks the gesture and
 * updates the parent's permission to intercept on every move. setNoScroll(true) stops the pager
 * from paging, while the dispatch logic keeps running.
 */
package com.a5.mobile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SlideViewPager extends ViewPager {

    /**
     * The last touch point for measuring deltas, and the x where the gesture began.
     */
    private float lastX, lastY, downX;
    private float totalDy;
    private float totalDx;

    public SlideViewPager(Context context) {
        super(context);
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean noScroll = false;

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //默认不允许父ViewGroup拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The totals are reset on each down event, so every gesture is measured on its
                // own.
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Absolute deltas are summed, so back-and-forth motion counts in full. For
                // example, x moves of +5 and then -5 give totalDx 10.
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // Only ACTION_DOWN and ACTION_MOVE change state. On up or cancel, the last
                // permission set for the parent stays in place.
                if (downX < 100) {
                    //从屏幕边缘开始滑动时允许父ViewGroup拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (totalDx < totalDy) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With noScroll set, the pager neither intercepts nor consumes touches, so paging stops
        // while child views still receive events.
        return noScroll ? false : super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return noScroll ? false : super.onInterceptTouchEvent(ev);
    }
}
