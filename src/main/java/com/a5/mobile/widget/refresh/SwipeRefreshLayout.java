/*
 * Pull-to-refresh and load-more container that reveals a header or footer by moving its own scroll
 * offset past zero: a negative offset along the chosen axis exposes the header, a positive one the
 * footer. The offset changes in two ways: direct touch drags in dispatchTouchEvent once a header
 * or footer is already showing, and nested scrolling from a child, whose leftover distance is
 * applied at half rate. After each move updateLoadState arms a pull state once the distance passes
 * the header's or footer's threshold. On release onTouchFinished fires the listener and a Scroller
 * animation settles the offset. Every scrollTo reports the offset to the header or footer and to
 * scroll listeners, and callers end loading with reset().
 */
package com.a5.mobile.widget.refresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.a5.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class SwipeRefreshLayout extends FrameLayout implements NestedScrollingParent {
    static final boolean DEBUG = false;

    private static final String TAG = SwipeRefreshLayout.class.getSimpleName();

    /**
     * Sentinel for activePointerId meaning no pointer is tracked; MOVE events are ignored while it
     * is set.
     */
    private static final int INVALID_POINTER = -1;

    /**
     * Damping for offsets that move further from the origin, in both direct drags and a child's
     * unconsumed nested scroll: a 40 px finger move adds 20 px of offset.
     */
    private static final float DRAG_RATE = 0.5f;

    public static final int ORIENTATION_HORIZONTAL = 0;

    public static final int ORIENTATION_VERTICAL = 1;

    /**
     * Axis for all offset math; isVertical() treats any value other than ORIENTATION_VERTICAL as
     * horizontal.
     */
    private int orientation = ORIENTATION_VERTICAL;

    /**
     * Ids from the styled attributes, -1 when absent; onFinishInflate looks them up only when they
     * are positive.
     */
    private int headerResId;

    private int footerResId;

    private View headerView;

    private View footerView;

    /**
     * Wrappers start around nothing so the rest of the class can call them without null checks;
     * they are replaced whenever the header or footer view changes.
     */
    private HeaderAndFooter headerCompat = new HeaderAndFooterCompat(null);

    private OnRefreshListener refreshListener = null;

    private HeaderAndFooter footerCompat = new HeaderAndFooterCompat(null);

    /**
     * Passes each scroll change to registered listeners, then tells the header or footer how far
     * it is pulled. The side is chosen from the previous offset, and from the new one only when
     * the previous was zero: going from -20 to 0 reports onPull(0) to the header, and going from 0
     * to 30 reports onPull(30) to the footer.
     */
    private final IntenalScrollChangeListener scrollListenerProxy = new IntenalScrollChangeListener() {

        @Override
        public void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX,
                int oldScrollY) {
            super.onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
            int offset = isVertical() ? scrollY : scrollX;
            int oldOffset = isVertical() ? oldScrollY : oldScrollX;
            HeaderAndFooter target =
                    oldOffset > 0 ? footerCompat : oldOffset < 0 ? headerCompat : offset > 0 ? footerCompat
                            : headerCompat;
            target.onPull(Math.abs(offset));

        }

    };

    private OnLoadMoreListener loadMoreListener = null;

    private Scroller scroller;

    /**
     * True only while an animation started by smoothScrollTo runs; computeScroll applies scroller
     * positions only when it is set, so a stopped scroller cannot move the view.
     */
    private boolean isAnimating = false;

    /**
     * True when the current touch began inside an already visible header or footer (see
     * canDragAt); while it is set, MOVE events scroll this layout and dispatchTouchEvent keeps
     * events from the children.
     */
    private boolean isBeingDragged = false;

    // set while a drag or nested scroll is in progress
    private boolean isDragHandled = false;

    /**
     * Last processed pointer position, not the gesture start: each MOVE replaces it, so drag
     * deltas are incremental.
     */
    private PointF touchStart = new PointF(-1, -1);

    // the offset for animating
    private PointF targetOffset = new PointF();

    /**
     * Offsets to hold while loading, stored as distances: x for the header, y for the footer, -1
     * when not set. updateLoadState fills one side when a pull is armed.
     */
    private Point loadingOffset = new Point(-1, -1);

    /**
     * One of the Status constants; each state query also requires the view to be enabled, so a
     * disabled layout reports no state.
     */
    private int state = Status.STATE_IDLE;

    private int activePointerId = INVALID_POINTER;

    private NestedScrollingParentHelper parentHelper;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SwipeRefreshLayout(@NonNull Context context, AttributeSet attrs,
            @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Disabling drops the state and loading offset but leaves the current scroll position where it
     * is.
     */
    @Override public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            state = Status.STATE_IDLE;
            loadingOffset.set(-1, -1);
        }
    }

    public boolean isRefreshing() {
        return isEnabled() && state == Status.STATE_REFRESHING;
    }

    private boolean isReadyToRefresh() {
        return isEnabled() && state == Status.STATE_PULL_TO_REFRESH;
    }

    private boolean isReadyToLoadMore() {
        return isEnabled() && state == Status.STATE_PULL_TO_LOAD;
    }

    private boolean isIdle() {
        return isEnabled() && state == Status.STATE_IDLE;
    }

    public boolean isLoadingMore() {
        return isEnabled() && state == Status.STATE_LOADING;
    }

    /**
     * Public way to end a refresh or load: returns to idle, clears the loading offset and resets
     * both header and footer. The return to origin is animated here only when no drag or nested
     * scroll is in progress; otherwise the next release reaches onTouchFinished in the idle state
     * and returns to origin there.
     */
    public void reset() {
        state = Status.STATE_IDLE;
        loadingOffset.set(-1, -1);
        headerCompat.reset();
        footerCompat.reset();
        if (!isBeingDragged && !isDragHandled) {
            onTouchFinished();
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        // The curve t^(2/7) front-loads movement: halfway through the duration the offset has
        // already covered about 82% of the distance.
        scroller = new Scroller(getContext(), new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                return (float) Math.pow(t, (double) 2 / 7);
            }
        });
        parentHelper = new NestedScrollingParentHelper(this);
        TypedArray attr = context.obtainStyledAttributes(attrs,
                R.styleable.SwipeRefreshLayout,
                defStyleAttr,
                defStyleRes);
        // Positions 0, 1 and 2 of the styleable array are read as orientation, header view id and
        // footer view id.
        orientation =
                attr.getInt(0, ORIENTATION_VERTICAL);
        headerResId = attr.getResourceId(1, -1);
        footerResId = attr.getResourceId(2, -1);
        attr.recycle();
    }

    /**
     * Finds the header and footer among the inflated children by id and wraps only views that
     * implement HeaderAndFooter; any other view keeps the empty wrapper, so its side never arms a
     * pull.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        if (headerResId > 0) {
            headerView = findViewById(headerResId);
        }
        if (footerResId > 0) {
            footerView = findViewById(footerResId);
        }
        if (headerView instanceof HeaderAndFooter) {
            headerCompat = new HeaderAndFooterCompat((HeaderAndFooter) headerView);
        }
        if (footerView instanceof HeaderAndFooter) {
            footerCompat = new HeaderAndFooterCompat((HeaderAndFooter) footerView);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Changes only the axis used from here on and redraws; header and footer params already
     * applied are not rebuilt.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    /**
     * Accepts a nested scroll only when enabled and when the child scrolls along this layout's
     * axis, so scrolls on the other axis pass through.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        if (!isEnabled() ||
                ((isVertical() ? ViewCompat.SCROLL_AXIS_VERTICAL : ViewCompat.SCROLL_AXIS_HORIZONTAL)
                        & nestedScrollAxes) == 0) {
            return false;
        }
        return true;
    }

    /**
     * Stopping a running settle animation lets the child's scroll continue from the current
     * offset; cancelAnimation also marks the gesture as handled.
     */
    @Override public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
        cancelAnimation();
    }

    /**
     * The end of a nested scroll counts as a release: an armed state fires its listener and the
     * offset settles.
     */
    @Override
    public void onStopNestedScroll(View target) {
        parentHelper.onStopNestedScroll(target);
        onTouchFinished();
    }

    /**
     * Sees every touch before the children do. A gesture that starts inside a visible header or
     * footer belongs to this layout for its whole length and is not passed to children; any other
     * gesture is passed on, and nested scrolling supplies the offset.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // On DOWN there is a single pointer, so index 0 identifies it.
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                int downIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                if (downIndex >= 0) {
                    float dx = MotionEventCompat.getX(ev, downIndex);
                    float dy = MotionEventCompat.getY(ev, downIndex);
                    // A touch stops any settle animation so the offset stays where the finger
                    // caught it.
                    cancelAnimation();
                    touchStart.set(dx, dy);
                    isBeingDragged = canDragAt(dx, dy);
                }
                break;

            case MotionEvent.ACTION_MOVE: {
                if (activePointerId == INVALID_POINTER) {
                    break;
                }
                int moveIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                if (moveIndex < 0) {
                    break;
                }
                if (isBeingDragged) {
                    float offsetX = 0, offsetY = 0;
                    offsetX = isVertical() ? 0 : MotionEventCompat.getX(ev, moveIndex) - touchStart.x;
                    offsetY = isVertical() ? MotionEventCompat.getY(ev, moveIndex) - touchStart.y : 0;
                    // Only the movement along the axis is used. Pulling further out is damped,
                    // while moving back toward the origin is 1:1. With scrollY -50, a 10 px
                    // downward move gives -55 and a 10 px upward move gives -40.
                    boolean isOverScroll = isOverScrolling(offsetX, offsetY);
                    scrollBy(-(int) ((isOverScroll ? DRAG_RATE : 1f) * offsetX),
                            -(int) ((isOverScroll ? DRAG_RATE : 1f) * offsetY));
                    // Re-evaluated after every move so that crossing the threshold arms or disarms
                    // the pull before release.
                    updateLoadState(getScrollX(), getScrollY());
                }
                // Stored whether or not this layout is dragging, so the next delta is measured
                // from this event.
                touchStart.set(MotionEventCompat.getX(ev, moveIndex),
                        MotionEventCompat.getY(ev, moveIndex));

            }
            break;
            case MotionEvent.ACTION_POINTER_UP:
                onActivePointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_DOWN sets isDragHandled through cancelAnimation, so this usually runs on
                // every release, plain taps included; an idle layout at offset zero then has
                // nothing to animate.
                if (isBeingDragged || isDragHandled) {
                    onTouchFinished();
                }
                touchStart.set(MotionEventCompat.getX(ev, pointerIndex),
                        MotionEventCompat.getY(ev, pointerIndex));
                activePointerId = INVALID_POINTER;
                // Cleared before the return below so the UP or CANCEL itself reaches the children.
                isBeingDragged = false;
            default:
                break;
        }
        return isBeingDragged || super.dispatchTouchEvent(ev);
    }

    /**
     * When the tracked finger lifts, tracking moves to another finger that is still down: index 1
     * if the lifted one was 0, else index 0. touchStart jumps to that finger so the next MOVE does
     * not turn the gap between the two fingers into a drag.
     */
    private void onActivePointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
        if (pointerId != activePointerId) {
            return;
        }
        // Select a new active pointer id and reset the motion state.
        final int newIndex = pointerIndex == 0 ? 1 : 0;
        activePointerId = MotionEventCompat.getPointerId(ev, newIndex);
        touchStart.set(MotionEventCompat.getX(ev, newIndex), MotionEventCompat.getY(ev, newIndex));
    }

    /**
     * Allows a direct drag only where the header or footer is visible, in view coordinates along
     * the axis. With height 1000 and scrollY 120, the footer fills y between 880 and 1000; with
     * scrollY -120, the header fills y between 0 and 120. At offset zero nothing is visible, so
     * the drag is refused and the gesture goes to the children and nested scrolling.
     */
    private boolean canDragAt(float x, float y) {
        boolean canDrag = true;
        int currentScrollX = getScrollX();
        int currentScrollY = getScrollY();
        int currentScrollRange = getMeasuredWidth(); // Horizontal
        float touchPos = x;
        if (isVertical()) {
            currentScrollRange = getMeasuredHeight();
            touchPos = y;
            // From here currentScrollX holds the offset along the active axis.
            currentScrollX = currentScrollY;
        }
        if (currentScrollX > 0) {
            canDrag = touchPos > currentScrollRange - currentScrollX && touchPos < currentScrollRange;
        }
        else if (currentScrollX < 0) {
            canDrag =  touchPos > 0 && touchPos < -currentScrollX;
        }
        else {
            canDrag = false;
        }
        return canDrag;
    }

    /**
     * True when the move pulls further from the origin: the offset is negative (header showing)
     * and the finger delta positive, or the offset positive and the delta negative. scrollBy
     * applies the delta with the opposite sign.
     */
    private boolean isOverScrolling(float dx, float dy) {
        float offset = dx;
        if (isVertical()) {
            offset = dy;
        }
        float threshold = offset;
        if (isVertical()) {
            offset = getScrollY();
        }
        else {
            offset = getScrollX();
        }
        return (offset < 0 && threshold > 0) || (offset > 0 && threshold < 0);
    }

    /**
     * Arms or disarms a pull from the current offset. Only a side that has a listener is
     * considered, and a zero offset leaves the state alone. Arming needs a positive threshold, a
     * distance past it and the idle state, so an active refresh or load is never replaced. With
     * threshold 150, an offset of -160 becomes STATE_PULL_TO_REFRESH and stores the header's
     * loading distance in loadingOffset.x. Dropping back to 150 or less returns an armed state to
     * idle.
     */
    private void updateLoadState(int scrollX, int scrollY) {
        // Marks the gesture as handled so the release runs onTouchFinished.
        this.isDragHandled = true;
        int offset = isVertical() ? scrollY : scrollX;
        int type, loadingGap;
        HeaderAndFooter target;
        if (offset < 0) {
            type = Status.STATE_PULL_TO_REFRESH;
            target = headerCompat;
        }
        else if (offset > 0) {
            type = Status.STATE_PULL_TO_LOAD;
            target = footerCompat;
        }
        else {
            // reach the start position
            return;
        }
        if (type == Status.STATE_PULL_TO_REFRESH ? refreshListener != null
                : loadMoreListener != null) {
            offset = Math.abs(offset);
            int threshold = target.getThreshold();
            if (threshold > 0 && offset > threshold && isIdle()) {
                state = type;
                loadingGap = target.getLoadingDistance();
                loadingOffset.set(type == Status.STATE_PULL_TO_REFRESH ? loadingGap : -1,
                        type == Status.STATE_PULL_TO_REFRESH ? -1 : loadingGap);
            }
            else if (threshold <= 0 || offset <= threshold) {
                if (isReadyToRefresh() || isReadyToLoadMore()) {
                    state = Status.STATE_IDLE;
                    loadingOffset.set(-1, -1);
                }
            }
        }
    }

    /**
     * Settles the header after release. Pulled beyond the loading distance, the offset animates
     * back to it: from -200 to -100 with a loading distance of 100. Pulled less, it stays where it
     * is. A zero or positive offset returns to origin.
     */
    private void resetHeader() {
        boolean isHorizontal = true;
        int offset = getScrollX();
        if (isVertical()) {
            offset = getScrollY();
            isHorizontal = false;
        }
        if (offset < 0) {
            if (Math.abs(offset) > Math.abs(loadingOffset.x)) {
                targetOffset.set(isHorizontal ? -loadingOffset.x : 0,
                        isHorizontal ? 0 : -loadingOffset.x);
                smoothScrollTo(targetOffset.x, targetOffset.y);
            }
        }
        else {
            smoothScrollToOrigin();
        }
    }

    /**
     * Mirror of resetHeader for the footer, using loadingOffset.y and positive offsets.
     */
    private void resetFooter() {
        boolean isHorizontal = true;
        int offset = getScrollX();
        if (isVertical()) {
            offset = getScrollY();
            isHorizontal = false;
        }
        if (offset > 0) {
            if (Math.abs(offset) > Math.abs(loadingOffset.y)) {
                targetOffset.set(isHorizontal ? loadingOffset.y : 0,
                        isHorizontal ? 0 : loadingOffset.y);
                smoothScrollTo(targetOffset.x, targetOffset.y);
            }
        }
        else {
            smoothScrollToOrigin();
        }
    }

    /**
     * Animates the scroll to (x, y) after stopping any animation already running. Duration grows
     * with the distance along the axis. Up to 500 px it is distance*300/500+100 ms, so 250 px
     * takes 250 ms and 500 px takes 400 ms. Beyond that it is 500 - 200/(distance-500) with
     * integer division, so 600 px takes 498 ms. Nothing starts when the view is already at the
     * target.
     */
    private void smoothScrollTo(float x, float y) {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
            isAnimating = false;
        }
        if (scroller.isFinished()) {
            int startX = getScrollX();
            int startY = getScrollY();
            if (getScrollX() != x || getScrollY() != y) {
                int maxDuration = 500;
                int duration;
                int dx = (int) Math.abs(x - startX);
                if (isVertical()) {
                    dx = (int) Math.abs(y - startY);
                }
                if (dx <= maxDuration) {
                    duration = dx * 300 / maxDuration + 100;
                }
                else {
                    duration = maxDuration - 200 / (dx - maxDuration);
                }
                scroller.startScroll(startX, startY, (int) (x - startX), (int) (y - startY),
                        duration);
                isAnimating = true;
                // invalidate leads to computeScroll, which steps the animation frame by frame.
                invalidate();
            }
        }
    }

    private void smoothScrollToOrigin() {
        smoothScrollTo(0, 0);
    }

    private void onIdle() {

    }

    /**
     * Handles a release. Idle goes back to origin. An armed pull starts loading on the header or
     * footer, calls its listener and only then sets the active state, so isRefreshing() or
     * isLoadingMore() is still false inside the callback. An active refresh or load only settles
     * its view again. A disabled layout stays where it is.
     */
    private void onTouchFinished() {
        this.isDragHandled = false;
        if (!isEnabled()) {
            return;
        }
        if (isIdle()) {
            smoothScrollToOrigin();
        }
        else if (isReadyToRefresh() || isRefreshing()) {
            if (isReadyToRefresh()) {
                headerCompat.startLoading();
                refreshListener.onRefresh(this);
                state = Status.STATE_REFRESHING;
            }
            resetHeader();
        }
        else if (isReadyToLoadMore() || isLoadingMore()) {
            if (isReadyToLoadMore()) {
                footerCompat.startLoading();
                loadMoreListener.onLoadMore(this);
                state = Status.STATE_LOADING;
            }
            resetFooter();
        }
        else {
            onIdle();
        }
    }

    private boolean isVertical() {
        return ORIENTATION_VERTICAL == orientation;
    }

    /**
     * Stops a settle animation only when one started by smoothScrollTo is running, and always
     * marks the gesture as handled so the following release is processed.
     */
    private void cancelAnimation() {
        if (!scroller.isFinished() && isAnimating) {
            isAnimating = false;
            scroller.forceFinished(true);
        }
        isDragHandled = true;
    }

    /**
     * Each frame applies the scroller's position through scrollTo, which also notifies listeners
     * and the header or footer, and asks for another frame until the scroller finishes.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (isAnimating) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                postInvalidate();
            }
        }
        else {
            isAnimating = false;
        }
        super.computeScroll();
    }

    /**
     * Distance the child could not use because it hit its edge moves this layout at half rate: in
     * a vertical layout, -40 px unconsumed at the top gives -20 px and reveals the header.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed) {
        if (isVertical()) {
            scrollBy(0, (int) (dyUnconsumed * DRAG_RATE));
        }
        else {
            scrollBy((int) (dxUnconsumed * DRAG_RATE), 0);
        }
        updateLoadState(getScrollX(), getScrollY());
    }

    /**
     * Before the child scrolls, takes back the part of the movement that returns a visible header
     * or footer toward the origin, stopping at zero so the offset never crosses to the other side.
     * With scrollY -80, a dy of 30 is consumed in full (-50), while a dy of 100 consumes 80,
     * reaches 0 and leaves 20 for the child. Movement away from the origin is left to the child
     * and comes back through onNestedScroll.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int consumedRange = 0;
        int currentScrollY = isVertical() ? getScrollY() : getScrollX();
        int delta = dx;
        if (isVertical()) {
            delta = dy;
        }

        if (currentScrollY < 0) {
            if (delta > 0) {
                consumedRange = Math.min(delta, -currentScrollY);
            }

        }
        else if (currentScrollY > 0) {
            if (delta < 0) {
                consumedRange = -Math.min(-delta, currentScrollY);
            }
        }
        if (isVertical()) {
            scrollBy(0, consumedRange);
        }
        else {
            scrollBy(consumedRange, 0);
        }
        consumed[isVertical() ? 1 : 0] = consumedRange;
    }

    /**
     * A fling ends the gesture like a release and is reported as consumed.
     */
    @Override public boolean onNestedFling(View target, float velocityX, float velocityY,
            boolean consumed) {
        onTouchFinished();
        return true;
    }

    /**
     * Returning false lets the child fling first.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Builds a log string of the action, touch point and scroll offset; ACTION_POINTER_DOWN is
     * labelled ACTION_DOWN, and other actions get no label.
     */
    private String describeEvent(MotionEvent event) {
        final StringBuilder b = new StringBuilder("action : ");
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                b.append("ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                b.append("ACTION_UP");
                break;
            case MotionEvent.ACTION_CANCEL:
                b.append("ACTION_CANCEL");
                break;
            case MotionEvent.ACTION_MOVE:
                b.append("ACTION_MOVE");
                break;
        }
        b.append(" LocationX :").append(event.getX()).append(" LocationY :").append(event.getY());
        b.append(" ScrollX : ").append(getScrollX()).append(" ScrollY : ").append(getScrollY());
        return b.toString();
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
    }

    /**
     * View.scrollBy goes through scrollTo, so both paths notify listeners after the position
     * changes.
     */
    @Override public void scrollTo(int x, int y) {
        int oldX = getScrollX();
        int oldY = getScrollY();

        super.scrollTo(x, y);
        scrollListenerProxy.onScrollChanged(this, getScrollX(), getScrollY(), oldX, oldY);
    }

    /**
     * Set the view of the header.
     *
     * @param headerView
     * @param params     the params of the FrameLayout; null sizes the header to its own measured
     *                   height (width when horizontal)
     */

    public void setHeaderView(View headerView, FrameLayout.LayoutParams params) {
        // The new header takes the old header's child index, or index 0 when there was none.
        int index = 0;
        if (this.headerView != null) {
            index = indexOfChild(this.headerView);
            removeViewAt(index);
            this.headerView = null;
        }
        if (headerView != null) {
            // The zero-size params give the view something to measure against; the final params
            // come from createHeaderParams, so the header sits just outside the top or left edge.
            if (params == null) {
                headerView.setLayoutParams(createHeaderParams(0));
                headerView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                params = createHeaderParams(isVertical() ? headerView.getMeasuredHeight()
                        : headerView.getMeasuredWidth());
            }
            this.headerView = headerView;
            super.addView(this.headerView, index, params);
        }
        // The wrapper is rebuilt on every call, so readiness starts fresh, and a null or plain
        // view gets a wrapper that never arms a pull.
        if (this.headerView instanceof HeaderAndFooter) {
            headerCompat = new HeaderAndFooterCompat((HeaderAndFooter) this.headerView);
        }
        else {
            headerCompat = new HeaderAndFooterCompat(null);
        }
    }

    /**
     * Same as setHeaderView for the footer, placed past the bottom or right edge.
     */
    public void setFooterView(View footerView, FrameLayout.LayoutParams params) {
        int index = 0;
        if (this.footerView != null) {
            index = indexOfChild(this.footerView);
            removeViewAt(index);
            this.footerView = null;
        }
        if (footerView != null) {
            if (params == null) {
                footerView.setLayoutParams(createFooterParams(0));
                footerView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                params = createFooterParams(isVertical() ? footerView.getMeasuredHeight()
                        : footerView.getMeasuredWidth());
            }
            this.footerView = footerView;
            super.addView(this.footerView, index, params);
        }
        if (this.footerView instanceof HeaderAndFooter) {
            footerCompat = new HeaderAndFooterCompat((HeaderAndFooter) this.footerView);
        }
        else {
            footerCompat = new HeaderAndFooterCompat(null);
        }
    }

    /**
     * Listeners run on every scroll change, each animation frame included; null is ignored and the
     * same listener can be added more than once.
     */
    public void addOnScrollChangeListener(OnScrollChangeListener listener) {
        scrollListenerProxy.addListener(listener);
    }

    public void removeOnScrollChangeListener(OnScrollChangeListener listener) {
        scrollListenerProxy.removeListener(listener);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Puts the header just outside the top (or left) edge: full size across the axis,
     * loadingHeight along it, and a negative margin of the same size. With 120, the header spans y
     * from -120 to 0 and is fully shown at scrollY -120.
     */
    public FrameLayout.LayoutParams createHeaderParams(int loadingHeight) {
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (isVertical()) {
            params.height = loadingHeight;
            params.gravity = Gravity.TOP;
            params.topMargin = -loadingHeight;
        }
        else {
            params.gravity = Gravity.LEFT;
            params.width = loadingHeight;
            params.leftMargin = -loadingHeight;
        }
        return params;
    }

    /**
     * Mirror for the footer: with 120 in a layout 1000 tall, the footer spans y from 1000 to 1120
     * and is fully shown at scrollY 120.
     */
    public FrameLayout.LayoutParams createFooterParams(int loadingHeight) {
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (isVertical()) {
            params.height = loadingHeight;
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = -params.height;
        }
        else {
            params.gravity = Gravity.RIGHT;
            params.width = loadingHeight;
            params.rightMargin = -params.width;
        }
        return params;
    }

    /**
     * IDLE moves to PULL_TO_REFRESH or PULL_TO_LOAD while a drag is past the threshold, then to
     * REFRESHING or LOADING on release. It returns to IDLE through reset(), through disabling, or
     * by dropping below the threshold before release.
     */
    private interface Status {
        int STATE_IDLE = 0x00;

        int STATE_PULL_TO_REFRESH = 0x01;

        int STATE_REFRESHING = 0x02;

        int STATE_PULL_TO_LOAD = 0x03;

        int STATE_LOADING = 0x04;
    }

    /**
     * Called from onTouchFinished when a release fires a refresh; the returned boolean is not read
     * there.
     */
    public interface OnRefreshListener {
        boolean onRefresh(SwipeRefreshLayout layout);
    }

    public interface OnLoadMoreListener {
        boolean onLoadMore(SwipeRefreshLayout layout);
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(View view, int scrollX, int scrollY, int lastScrollX, int lastScrollY);
    }

    /**
     * Adapters that let subclasses write a void method; they always return true.
     */
    public abstract static class SimpleRefreshListener implements OnRefreshListener {
        @Override public boolean onRefresh(SwipeRefreshLayout layout) {
            doRefresh(layout);
            return true;
        }

        protected abstract void doRefresh(SwipeRefreshLayout layout);
    }

    public abstract static class SimpleLoadMoreListener implements OnLoadMoreListener {
        @Override public boolean onLoadMore(SwipeRefreshLayout layout) {
            doLoadMore(layout);
            return true;
        }

        protected abstract void doLoadMore(SwipeRefreshLayout layout);
    }

    /**
     * Contract for a header or footer view. getThreshold is the pull distance that arms a release
     * and getLoadingDistance the offset held while loading. onPull receives the current distance
     * on every scroll change, startLoading is called when loading begins, and reset when the
     * layout is reset.
     */
    public interface HeaderAndFooter {
        int getThreshold();

        int getLoadingDistance();

        void onPull(int threshold);

        void reset();

        void startLoading();
    }

    /**
     * Keeps scroll listeners and forwards each change to them in insertion order; a listener must
     * not add or remove listeners from its callback, because the for-each over the ArrayList would
     * then throw ConcurrentModificationException.
     */
    private static class IntenalScrollChangeListener implements OnScrollChangeListener {

        private List<OnScrollChangeListener> listeners = new ArrayList<>();

        void addListener(OnScrollChangeListener listener) {
            if (listener != null) {
                listeners.add(listener);
            }
        }

        void removeListener(OnScrollChangeListener listener) {
            if (listener != null) {
                listeners.remove(listener);
            }
        }

        @Override
        public void onScrollChanged(View view, int scrollX, int scrollY, int lastScrollX,
                int lastScrollY) {
            for (OnScrollChangeListener listener : listeners) {
                listener.onScrollChanged(view, scrollX, scrollY, lastScrollX, lastScrollY);
            }
        }
    }

    /**
     * Wrapper that tolerates a null view and blocks re-arming right after loading starts:
     * startLoading clears isReady, and getThreshold then returns 0, which updateLoadState never
     * treats as reached. Readiness returns once onPull or reset sees an offset below maxOffset,
     * the last threshold returned while ready; with threshold 150, settling back to 100 restores
     * it.
     */
    private static class HeaderAndFooterCompat implements HeaderAndFooter {
        HeaderAndFooter wrapped;

        boolean isReady = true;

        int offset;

        private int maxOffset = 0;

        HeaderAndFooterCompat(HeaderAndFooter wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public int getThreshold() {
            // With nothing wrapped the threshold is 0, so that side can never arm.
            int threshold = wrapped != null ? wrapped.getThreshold() : 0;
            int ret = 0;
            if (isReady) {
                ret = threshold;
                maxOffset = threshold;
            }
            return ret;
        }

        @Override
        public int getLoadingDistance() {
            return wrapped != null ? wrapped.getLoadingDistance() : 0;
        }

        @Override
        public void onPull(int threshold) {
            this.offset = threshold;
            if (wrapped != null) {
                wrapped.onPull(offset);
            }
            checkReset();
        }

        private void checkReset() {
            if (this.offset < maxOffset && !isReady) {
                isReady = true;
            }
        }

        @Override
        public void reset() {
            if (wrapped != null) {
                wrapped.reset();
            }
            checkReset();
        }

        @Override
        public void startLoading() {
            if (wrapped != null) {
                wrapped.startLoading();
            }
            isReady = false;
        }
    }

}
