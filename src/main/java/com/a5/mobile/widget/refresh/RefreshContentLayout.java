/*
 * A FrameLayout that turns touch drags along one axis into nested scroll and fling dispatches to a
 * nested scrolling parent, and does not scroll anything itself. onInterceptTouchEvent watches each
 * gesture from ACTION_DOWN and claims it once movement along the axis passes the touch slop.
 * onTouchEvent then sends each move to the parent as a pre-scroll, and passes whatever the parent
 * leaves as unconsumed scroll. On release it measures velocity and offers a fling the same way.
 * Both handlers share touchPoint, activePointerId, dragging and the velocity tracker, and a nested
 * scroll is started on down and stopped on up or cancel.
 */
package com.a5.mobile.widget.refresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.a5.mobile.R;

import java.util.Arrays;

/**
 * A layout implementing {@link NestedScrollingChild}, so that its touch scrolling and flinging
 * are passed on to a nested scrolling parent.
 */
public class RefreshContentLayout extends FrameLayout implements NestedScrollingChild {
    private static final String TAG = RefreshContentLayout.class.getSimpleName();

    /**
     * Scroll orientation, horizontal or vertical
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /**
     * Read from the first attribute of the RefreshContentLayout styleable at construction,
     * defaulting to VERTICAL; any value other than VERTICAL is treated as horizontal in the touch
     * code.
     */
    private int orientation = VERTICAL;

    private static final int INVALID_POINTER_ID = -1;
    /**
     * Id of the pointer whose movement drives scrolling; -1 between gestures, so moves arriving
     * then are ignored by the intercept logic.
     */
    private int activePointerId = INVALID_POINTER_ID;

    /**
     * Touch point
     */
    private VelocityTracker velocityTracker;
    /**
     * Last position of the active pointer, moved forward on every handled move so each dispatch
     * carries only the change since the previous event.
     */
    private PointF touchPoint = new PointF();
    // default touch slop to determine drag or fling
    private int touchSlop;
    // min fling velocity
    private int minFlingVelocity;
    // max fling velocity
    private int maxFlingVelocity;
    /**
     * True once the gesture is treated as a drag; the return value of onInterceptTouchEvent and
     * the gate for flinging on ACTION_UP.
     */
    private boolean dragging = false;

    /**
     * NestScrollChild part
     */
    private int[] nestedScrollConsumed = new int[2];
    /**
     * Reused output buffers for the helper, zeroed before every move dispatch so values from an
     * earlier event are never read as this event's.
     */
    private int[] nestedScrollOffset = new int[2];
    private final NestedScrollingChildHelper nestedScrollingHelper = new NestedScrollingChildHelper(this);

    public RefreshContentLayout(@NonNull Context context) {
        this(context, null);
    }

    public RefreshContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshContentLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public RefreshContentLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RefreshContentLayout,
                defStyleAttr, defStyleRes);
        // Orientation is read before the ViewConfiguration values, and the TypedArray is recycled
        // right after its only read.
        orientation = a.getInt(0, VERTICAL);
        a.recycle();
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // The helper dispatches nothing unless enabled, so this must run before any touch arrives.
        setNestedScrollingEnabled(true);
    }

    /**
     * Get scroll orientation
     */
    public int getOrientation() {
        return orientation;
    }

    /**
     * Set scroll orientation
     */
    public void setOrientation(int orientation) {
        // The touch handlers read orientation on every event, so a change takes effect even in the
        // middle of a gesture.
        if (this.orientation != orientation) {
            this.orientation = orientation;
            invalidate();
        }
    }

    // ============ NestedScrollChild Part ============
    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed,
                                        @Nullable int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollingHelper.startNestedScroll(axes);
    }

    // ============ TOUCH Part ============
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // ACTION_DOWN clears dragging so children receive the down. A move past touchSlop sets it
        // and the rest of the gesture goes to onTouchEvent here.
        switch (MotionEventCompat.getActionMasked(e)) {
            // The down is recorded but not claimed, so children still receive it; nested scrolling
            // starts here on the axis chosen by orientation.
            case MotionEvent.ACTION_DOWN:
                touchPoint.set(e.getX(), e.getY());
                activePointerId = e.getPointerId(0);
                ensureVelocityTracker();
                velocityTracker.addMovement(e);
                // Clears any drag flag left from a previous gesture so the new down is not
                // intercepted.
                dragging = false;
                startNestedScroll(VERTICAL == orientation ?
                        ViewCompat.SCROLL_AXIS_VERTICAL : ViewCompat.SCROLL_AXIS_HORIZONTAL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                activePointerId = INVALID_POINTER_ID;
                recycleVelocityTracker();
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(e);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored until a down has set an active pointer.
                if (activePointerId != INVALID_POINTER_ID) {
                    int activePointerIndex = e.findPointerIndex(activePointerId);
                    // The active pointer can be absent from this event, for example after it has
                    // lifted, in which case the move is skipped.
                    if (-1 == activePointerIndex) {
                        break;
                    }
                    float y = e.getY(activePointerIndex);
                    float x = e.getX(activePointerIndex);
                    // Holds the absolute distance along the scroll axis, not only Y; e.g. with
                    // VERTICAL, a start at y=100 and a move to y=130 gives 30.
                    float offsetY = orientation == VERTICAL ? Math.abs(y - touchPoint.y) :
                            Math.abs(x - touchPoint.x);
                    if (offsetY > touchSlop) {
                        dragging = true;
                        // Resetting the start point here makes the first scroll in onTouchEvent
                        // measure from where the slop was crossed, so the slop distance itself is
                        // not scrolled.
                        touchPoint.set(x, y);
                        ensureVelocityTracker();
                        velocityTracker.addMovement(e);
                    }
                }
                break;
            default:
                break;
        }
        // Returning true hands the rest of the gesture to onTouchEvent, and the children receive a
        // cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (MotionEventCompat.getActionMasked(e)) {
            // Reached when no child consumed the down, so this view starts tracking on its own.
            case MotionEvent.ACTION_DOWN:
                touchPoint.set(e.getX(), e.getY());
                activePointerId = e.getPointerId(0);
                startNestedScroll(VERTICAL == orientation ?
                        ViewCompat.SCROLL_AXIS_VERTICAL : ViewCompat.SCROLL_AXIS_HORIZONTAL);
                break;
            case MotionEvent.ACTION_MOVE:
                int activePointerIndex = e.findPointerIndex(activePointerId);
                // findPointerIndex returns -1 when the id is absent, the same value as
                // INVALID_POINTER_ID.
                if (INVALID_POINTER_ID != activePointerIndex) {
                    float x = e.getX(activePointerIndex);
                    float y = e.getY(activePointerIndex);
                    // Positive when the finger moves toward the start of the axis:
                    // touchPoint.y=500 and y=480 give 20, which means scrolling content forward by
                    // 20.
                    float offsetDp = orientation == VERTICAL ? touchPoint.y - y : touchPoint.x - x;
                    touchPoint.set(x, y);
                    Arrays.fill(nestedScrollConsumed, 0);
                    Arrays.fill(nestedScrollOffset, 0);
                    //dispatch to nest parent first
                    dispatchNestedPreScroll(orientation == HORIZONTAL ? (int) offsetDp : 0,
                            orientation == VERTICAL ? (int) offsetDp : 0,
                            nestedScrollConsumed, nestedScrollOffset);
                    // Removes the parent's pre-scroll share: with 20 offered and 8 consumed, 12 is
                    // passed on below as unconsumed scroll.
                    offsetDp -= (orientation == VERTICAL ?
                            nestedScrollConsumed[1] : nestedScrollConsumed[0]);
                    //pass the rest to the parent as unconsumed scroll
                    dispatchNestedScroll(0, 0,
                            orientation == HORIZONTAL ? (int) offsetDp : 0,
                            orientation == VERTICAL ? (int) offsetDp : 0, nestedScrollConsumed);
                    // Set on every handled move, so a drag that began here without interception
                    // still counts as dragging and can fling.
                    dragging = true;
                }
                break;
            // A new finger becomes the active pointer, and the baseline jumps to it so its
            // position does not register as a scroll.
            case MotionEvent.ACTION_POINTER_DOWN:
                int pointerIndex = MotionEventCompat.getActionIndex(e);
                touchPoint.set(e.getX(pointerIndex), e.getY(pointerIndex));
                activePointerId = e.getPointerId(pointerIndex);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(e);
                // onSecondaryPointerUp may already have reset touchPoint; this then re-reads the
                // active pointer's position from the same event.
                touchPoint.set(e.getX(e.findPointerIndex(activePointerId)),
                        e.getY(e.findPointerIndex(activePointerId)));
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    VelocityTracker vt = velocityTracker;
                    // Velocity is in pixels per second (units of 1000 ms), capped at
                    // maxFlingVelocity.
                    vt.computeCurrentVelocity(1000, maxFlingVelocity);
                    final int initialVelocity = (int) (orientation == VERTICAL ?
                            VelocityTrackerCompat.getYVelocity(vt, activePointerId) :
                            VelocityTrackerCompat.getXVelocity(vt, activePointerId));
                    // Speeds at or below the system minimum do not fling. The sign is flipped
                    // because an upward finger has negative Y velocity but means a positive
                    // scroll, matching the sign used for moves.
                    if (Math.abs(initialVelocity) > minFlingVelocity) {
                        fling(-initialVelocity);
                    }
                }
                activePointerId = INVALID_POINTER_ID;
                resetTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER_ID;
                resetTouch();
                break;
        }
        // Runs after the switch, so on ACTION_UP and ACTION_CANCEL the tracker has just been
        // recycled and nothing is added.
        if (velocityTracker != null) {
            velocityTracker.addMovement(e);
        }
        // Always claims the event so this view keeps receiving the rest of the gesture.
        return true;
    }

    private void resetTouch() {
        dragging = false;
        recycleVelocityTracker();
        stopNestedScroll();
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Offers the fling to the parent on the current axis only; the other axis gets zero.
     */
    private void fling(int velocity) {
        //dispatch fling event
        int velocityX = orientation == HORIZONTAL ? velocity : 0;
        int velocityY = orientation == VERTICAL ? velocity : 0;
        // First try to fling the parent
        if (!dispatchNestedPreFling(velocityX, velocityY)) {
            // If the parent didn't consume the pre-fling, hand it the fling as unconsumed
            dispatchNestedFling(velocityX, velocityY, false);
        }
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        // Extracts the index of the pointer that went up from the action bits.
        final int pointerIndex =
                (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // Only two pointers are considered: if the lifted pointer was index 0, index 1 takes
            // over, and otherwise index 0 does. The velocity history is cleared so speeds from the
            // old finger are not mixed with the new one.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            touchPoint.set(ev.getX(newPointerIndex), ev.getY(newPointerIndex));
            activePointerId = ev.getPointerId(newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }
}
