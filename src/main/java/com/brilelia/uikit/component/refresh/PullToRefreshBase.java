/*
 * A vertical LinearLayout that holds a header text view, the subclass's refreshable view and a
 * footer text view, with negative top and bottom padding that hides the two text views; a pull
 * moves the scroll offset to reveal one of them. Touches are intercepted once a move past the
 * touch slop goes in a direction the mode allows and the subclass reports its view at that edge;
 * each move then scrolls by half the finger's distance. A release past the loading height keeps
 * the view open, calls the listener and ignores touches until onRefreshComplete; a shorter pull
 * slides back. Animated moves run through a Scroller that computeScroll steps each frame.
 */
package com.brilelia.uikit.component.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.brilelia.uikit.R;

/**
 * A view that refreshes when pulled: pulling down at the top of the refreshable view (from the
 * start) or up at its end (from the end), past the height of the loading view, calls the
 * {@link OnRefreshListener2}; the loading view stays until {@link #onRefreshComplete()}.
 * {@link Mode} says which pulls are allowed.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The scroll offset is the finger's travel divided by this, so the view moves half as far as
     * the finger.
     */
    private static final float FRICTION = 2.0f;
    private static final int SCROLL_DURATION = 200;

    private final T refreshableView;
    private final TextView headerLayout;
    private final TextView footerLayout;
    private final Scroller scroller;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean refreshing;
    /**
     * Set by checkStartDrag once a pull is allowed; cleared on a new down and when the finger
     * lifts.
     */
    private boolean beingDragged;
    /** the pull under way: true from the start, false from the end */
    private boolean pullingFromStart;
    /**
     * initialY is where the finger went down and is the origin of every pull offset; lastY is the
     * latest position.
     */
    private float initialY;
    private float lastY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Children are created in the order they are added: header on top, refreshable view in the
        // middle, footer at the bottom.
        headerLayout = createLoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        footerLayout = createLoadingLayout(context);
        addView(headerLayout);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerLayout);
    }

    private TextView createLoadingLayout(Context context) {
        TextView view = new TextView(context);
        // 60 dp in pixels, which is also the pull distance needed to refresh.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#999999"));
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view is at its top, where a pull from the start may begin */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view is at its end, where a pull from the end may begin */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private int loadingHeight() {
        // Before the first layout the view's height is 0, so the height from the layout params is
        // used instead.
        return headerLayout.getHeight() > 0 ? headerLayout.getHeight() : headerLayout.getLayoutParams().height;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // the loading views lie outside the view until pulled in
        int height = loadingHeight();
        // Padding of minus the loading height pushes the header above the top edge and the footer
        // below the bottom edge.
        setPadding(getPaddingLeft(), -height, getPaddingRight(), -height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Gives the refreshable view exactly this view's height and no weight, so it fills the
        // visible area while header and footer sit in the negative padding. A spec size of 0 falls
        // back to MATCH_PARENT.
        refreshableView.getLayoutParams().height = height > 0 ? height : LayoutParams.MATCH_PARENT;
        ((LayoutParams) refreshableView.getLayoutParams()).weight = 0;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, every touch goes to the children and the open loading view stays where
        // it is.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(event);
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child, which then receives a
        // cancel, and later events go to onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                // Claiming a down that no child consumed makes the following moves come here,
                // where the drag is checked directly.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    checkStartDrag(event);
                }
                if (beingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // The scroll offset is negative for the header and positive for the footer, so
                    // its size is compared. With a 120 px loading height, a finger travel of 240
                    // px gives an offset of −120 and starts the refresh.
                    if (Math.abs(getScrollY()) >= loadingHeight()) {
                        setRefreshingInternal();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /** Starts a pull once the finger has moved past the touch slop the way the mode allows */
    private void checkStartDrag(MotionEvent event) {
        float diff = event.getY() - initialY;
        // lastY is updated once the slop is passed even if no pull starts, for example when the
        // child is not at the edge or the mode forbids that direction.
        if (Math.abs(diff) > touchSlop) {
            if (diff > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                pullingFromStart = true;
                beingDragged = true;
            } else if (diff < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                pullingFromStart = false;
                beingDragged = true;
            }
            lastY = event.getY();
        }
    }

    private void pullEvent() {
        // A finger moving from y 100 to 340 gives (100 − 340) / 2 = −120, which shows the full
        // header at a 120 px loading height and switches the label to release.
        int value = Math.round((initialY - lastY) / FRICTION);
        if (pullingFromStart) {
            // The clamp stops a pull from the start from ever revealing the footer; the max below
            // does the same for the footer's side.
            value = Math.min(0, value);
            headerLayout.setText(-value >= loadingHeight() ? R.string.uik_ptr_release_label : R.string.uik_ptr_pull_label);
        } else {
            value = Math.max(0, value);
            footerLayout.setText(value >= loadingHeight() ? R.string.uik_ptr_release_label : R.string.uik_ptr_pull_up_label);
        }
        scrollTo(0, value);
    }

    private void setRefreshingInternal() {
        // The flag is set before the listener runs, so the listener already sees isRefreshing as
        // true and touches are ignored from then on.
        refreshing = true;
        if (pullingFromStart) {
            headerLayout.setText(R.string.uik_ptr_refreshing_label);
            // Slides to show exactly the header, however far the finger pulled.
            smoothScrollTo(-loadingHeight());
            if (onRefreshListener != null) {
                onRefreshListener.onPullDownToRefresh(this);
            }
        } else {
            footerLayout.setText(R.string.uik_ptr_refreshing_label);
            smoothScrollTo(loadingHeight());
            if (onRefreshListener != null) {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    /** Ends the refresh: the loading view slides out */
    public void onRefreshComplete() {
        // Clearing the flag lets touches through again; the labels keep their text until the next
        // pull sets them.
        refreshing = false;
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int y) {
        // Stops any slide still running, so the new slide starts from the current offset;
        // startScroll takes a distance, not a target.
        scroller.forceFinished(true);
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), SCROLL_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs on each draw while the Scroller is active; postInvalidate asks for the next frame
        // until the slide ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }
}
