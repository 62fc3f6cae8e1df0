/*
 * A FrameLayout that animates its content scroll over 300 ms with a Scroller and tells a listener
 * when the animation ends. Callers set a reference point with setStartXY; smoothScrollTo then
 * scrolls by the difference between that point and the destination, starting where the previous
 * animation ended. computeScroll, called during drawing, steps scrollTo until the Scroller is done
 * and then fires onScrollFinished once per started animation.
 */
package com.a5.mobile.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.a5.mobile.lib.base.util.LogUtils;

public class CustomFrameLayoutWithScroller extends FrameLayout {

    private final static String TAG = CustomFrameLayoutWithScroller.class.getSimpleName();

    /**
     * Its final position is the base of each new scroll, so deltas from successive calls add up.
     */
    Scroller scroller;

    /**
     * Reference point set through setStartXY; smoothScrollTo measures the move from here, and
     * nothing in this class changes it.
     */
    private int startX;
    private int startY;

    ScrollListener scrollListener;

    /**
     * Set when an animation starts and cleared on the first computeScroll after the Scroller
     * finishes, so the listener fires once per animation.
     */
    private boolean scrolling;

    public interface ScrollListener {
        void onScrollFinished();
    }

    public CustomFrameLayoutWithScroller(Context context) {
        this(context, null);
    }

    public CustomFrameLayoutWithScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFrameLayoutWithScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public CustomFrameLayoutWithScroller(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initScroller(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initScroller(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        scroller = new Scroller(context);
    }

    public void smoothScrollTo(int destX, int destY) {
        // The delta is start minus destination, e.g. start (100, 0) and destination (40, 0) give
        // (60, 0), which raises the scroll offset by 60.
        int differChartViewX = startX - destX;
        int differChartViewY = startY - destY;

        startScrolling(differChartViewX, differChartViewY);
        LogUtils.debug(TAG, "startXY:" + "(" + getStartX() + "," + getStartY() + ") " +
                        "destinationXY:" + "(" + destX + "," + destY + ") " +
                        "finalXY:" + "(" + scroller.getFinalX() + "," + scroller.getFinalY() + ") " +
                        "scrollXY:" + "(" + getScrollX() + "," + getScrollY() + ")");



    }

    public void startScrolling(int differChartViewX, int differChartViewY) {

        // Starting from getFinalX and getFinalY means a call during a running animation continues
        // from its target, not from the current midpoint.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), differChartViewX, differChartViewY, 300);
        scrolling = true;
        // The redraw calls computeScroll, which drives the animation frame by frame.
        invalidate();

    }



    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame moves to the interpolated position and posts another redraw to get the
            // next one.
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            LogUtils.debug(TAG, "currentXY:" + "(" + scroller.getCurrX() + "," + scroller.getCurrY() + ")");
            postInvalidate();
        } else if (scrolling) {
            // Runs once when the Scroller becomes idle after an animation was started.
            scrolling = false;
            if (scrollListener != null) {
                scrollListener.onScrollFinished();
            }
        }

        super.computeScroll();
    }

    public int getStartX() {
        return startX;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public int getStartY() {
        return startY;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    public void setStartXY(int chartViewMoveX, int chartViewMoveY) {
        setStartX(chartViewMoveX);
        setStartY(chartViewMoveY);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
