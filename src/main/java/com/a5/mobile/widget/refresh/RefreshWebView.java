/*
 * A web view that shares vertical touch scrolling with a nested scrolling parent from inside
 * onInterceptTouchEvent. Each move is offered to the parent first, then split into the part the
 * page can scroll (it cannot go above zero) and the rest, which is reported as unconsumed. When a
 * touch ends, the vertical travel since the down is compared with the touch slop and the title-bar
 * state from TitleTabShowCache to decide whether to notify the scroll callback. permitScrolling
 * gates everything: when false, interception returns false and every nested scrolling method
 * returns false or does nothing.
 */
package com.a5.mobile.widget.refresh;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.a5.mobile.data.cache.TitleTabShowCache;
import com.a5.mobile.widget.LorrevoWebView;

/**
 * Web view that takes part in nested scrolling
 */
public class RefreshWebView extends LorrevoWebView {
    private static final String TAG = RefreshWebView.class.getSimpleName();
    /**
     * Created in every constructor before setNestedScrollingEnabled is called, since the overrides
     * below use it.
     */
    private NestedScrollingChildHelper nestedScrollingHelper;
    /**
     * Last Y used to compute move deltas, adjusted by how far the view moved in the window.
     */
    private int lastY;
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * Running total of window shift during the gesture, reset on each down and added to incoming
     * events so their coordinates stay consistent.
     */
    private int nestedOffsetY;
    private int touchSlop;
    //raw Y at touch down, used to decide whether the title bar is shown or hidden
    private float initialRawY;

    //Flag (permitScrolling) = false represent none scrolling view type;
    //Flag (permitScrolling) = true represent support scrolling view type or can be scrolling
    private boolean permitScrolling = true;
    private onScrollCallBack scrollCallBack = null;

    /**
     * Two flags held only for their getters and setters; the touch logic does not read them.
     */
    private boolean viewHidden = true,viewMoving;

    public RefreshWebView(Context context) {
        super(context);
        initNestedScrolling();
    }

    public RefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNestedScrolling();
    }

    public RefreshWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNestedScrolling();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, nothing is intercepted and the super implementation is not
        // consulted.
        if(!permitScrolling){
            return permitScrolling;
        }else{
            // Copied before the shift below, so the copy keeps the raw coordinates and gets only
            // this event's nested adjustments in the move case.
            MotionEvent trackedEvent = MotionEvent.obtain(ev);
            int action = MotionEventCompat.getActionMasked(ev);
            if (action == MotionEvent.ACTION_DOWN) {
                nestedOffsetY = 0;
            }

            int y = (int) ev.getY();
            // Y is read before this shift, so lastY and the deltas use unshifted coordinates.
            ev.offsetLocation(0, nestedOffsetY);
            boolean returnValue = false;

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen Y is kept because window-relative Y can shift as the parent
                    // scrolls this view.
                    initialRawY = ev.getRawY();
                    lastY = y;
                    //start nestedScrolling with vertical direction
                    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                    //super scroll
                    returnValue = super.onInterceptTouchEvent(ev);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_DOWN:
                    if(scrollCallBack != null){
                        float finalRawY = ev.getRawY();
                        // A downward swipe is notified only while the cache says the title bar is
                        // hidden, and an upward one only while it is shown. For example, 300 to
                        // 360 with a slop of 24 counts as down; travel of 24 or less notifies
                        // nothing.
                        if(finalRawY - initialRawY > touchSlop){
                            if(!TitleTabShowCache.getInstance().isTitleBar()){
                                //swiped down while the title bar is hidden
                                scrollCallBack.onScrollDirection(true);
                            }
                        }else if(initialRawY - finalRawY > touchSlop){
                            if(TitleTabShowCache.getInstance().isTitleBar()){
                                //swiped up while the title bar is shown
                                scrollCallBack.onScrollDirection(false);
                            }
                        }
                    }
                    // Ends the nested scroll for up, cancel and an extra finger going down alike.
                    stopNestedScroll();
                    returnValue = super.onInterceptTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Slide up gives a positive delta: lastY=400 and y=380 give 20.
                    int firstDeltaY = lastY - y;
                    // Slide up gives a value greater than 0, slide down less than 0
                    if (dispatchNestedPreScroll(0, firstDeltaY, scrollConsumed, scrollOffset)) {
                        // Only the part left after the parent's pre-scroll is applied to the page,
                        // and the copied event is shifted so the page does not also act on the
                        // consumed distance.
                        firstDeltaY -= scrollConsumed[1];
                        trackedEvent.offsetLocation(0, -scrollConsumed[1]);
                        nestedOffsetY += scrollConsumed[1];
                    }

                    lastY = y - scrollOffset[1];
                    int oldY = getWebScrollY();
                    // The page cannot scroll above zero: oldY=10 and delta -30 give newY 0, so 10
                    // of the scroll is reported as consumed and 20 as unconsumed for the parent.
                    int newY = Math.max(0, oldY + firstDeltaY);
                    int dyConsumed = newY - oldY;
                    int dyUnconsumed = firstDeltaY - dyConsumed;

                    // If the parent moved this view, the window offset is added to the event and
                    // to nestedOffsetY so later events line up.
                    if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                        lastY -= scrollOffset[1];
                        trackedEvent.offsetLocation(0, scrollOffset[1]);
                        nestedOffsetY += scrollOffset[1];
                    }
                    // The super class decides interception from the adjusted copy, not from the
                    // original event.
                    returnValue = super.onInterceptTouchEvent(trackedEvent);
                    trackedEvent.recycle();
                    break;
            }

            return returnValue;
        }
    }

    // sets up nested scrolling and the touch slop
    private void initNestedScrolling() {
        nestedScrollingHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        // The touch slop is the threshold for the swipe-direction check when a touch ends.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        // With scrolling off this reports false whatever the helper's setting is.
        return !permitScrolling ? permitScrolling :nestedScrollingHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Calls made while scrolling is off are dropped, not kept for later; the constructors run
        // this while permitScrolling still holds its default of true.
        if (permitScrolling) {
            nestedScrollingHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return !permitScrolling ? permitScrolling : nestedScrollingHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        if (permitScrolling) {
            nestedScrollingHelper.stopNestedScroll();
        }
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return !permitScrolling ? permitScrolling : nestedScrollingHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return !permitScrolling ? permitScrolling : nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return !permitScrolling ? permitScrolling : nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return !permitScrolling ? permitScrolling : nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return !permitScrolling ? permitScrolling : nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    //set whether view is can scroll or not
    public void setPermitScrolling(boolean permitScrolling){
        // Takes effect from the next event; a nested scroll already started is not stopped here.
        this.permitScrolling = permitScrolling;
    }

    //callback notified of the swipe direction when a touch ends
    public interface onScrollCallBack{
        /**
         * True for a downward swipe and false for an upward one, as decided in
         * onInterceptTouchEvent.
         */
        void onScrollDirection(boolean isDown);
    }

    public onScrollCallBack getScrollCallBack(){
        return scrollCallBack;
    }

    public void setScrollCallBack(onScrollCallBack callBack){
        this.scrollCallBack = callBack;
    }

    /**
     * Returns the flag last set by setViewHidden, true until it is first set.
     */
    public boolean initSettings(){
        return viewHidden;
    }

    public void setViewHidden(boolean isHidden){
        this.viewHidden = isHidden;
    }

    /**
     * Returns the flag last set by setViewMoving, false until it is first set.
     */
    public boolean removeJavascriptInterfaces(){
        return viewMoving;
    }

    public void setViewMoving(boolean isMoving){
        this.viewMoving = isMoving;
    }
}
