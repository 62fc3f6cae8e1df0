/*
 * Implements a two-stage pull-down container: dragging the content child down while its scrollable
 * view is at the top reveals a header, and releasing settles the content at rest, at a half
 * position, or pushed fully down by its own height. A ViewDragHelper owned by the layout
 * intercepts touches, and its callback clamps and damps the drag, moves the header by the same
 * offsets and reports progress to a PullListener. The state, settled and offsetEnabled fields are
 * shared by the callback, onLayout and the public openFully, reset and close methods. onLayout
 * restores the dragged offsets that a normal layout pass would wipe and recomputes the thresholds
 * from the header height.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class DoublePullView extends RelativeLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_HALF_PULLED = 1;
    public static final int STATE_FULL_PULLED = 2;

    /**
     * Fallback thresholds in pixels, used only until the first onLayout replaces them with one
     * half and three quarters of the header height.
     */
    private static final int DEFAULT_HALF_THRESHOLD = 160;
    private static final int DEFAULT_FULL_THRESHOLD = 300;

    private View topView;
    private View contentView;
    private View headerView;
    private boolean defaultShowBack = false;

    /**
     * False from the moment a drag is captured until it is released; while false, onLayout keeps
     * the dragged positions and position changes report pending states.
     */
    private boolean settled = true;
    /**
     * When true, the header is shifted along with the content; reset turns it off so the header
     * stays put while the content slides back.
     */
    private boolean offsetEnabled = true;

    private int state = STATE_IDLE;
    private int pendingState = STATE_IDLE;
    private int halfPullThreshold = DEFAULT_HALF_THRESHOLD;
    private int fullPullThreshold = DEFAULT_FULL_THRESHOLD;

    private ViewDragHelper dragHelper;
    private PullListener pullListener;

    public DoublePullView(Context context) {
        super(context);
        init();
    }

    public DoublePullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DoublePullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        dragHelper = ViewDragHelper.create(this, 1f, dragCallback);
        // Runs once before the first draw, when child sizes are known, so openFully slides by the
        // real content height; returning false skips that first frame.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (defaultShowBack) {
                    offsetEnabled = false;
                    openFully();
                }
                getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    public void setPullListener(PullListener listener) {
        this.pullListener = listener;
    }

    /**
     * Decides whether a drag may start: scroll containers must be scrolled to the top, a
     * RecyclerView must show adapter position 0 with its top edge at 0, and any other ViewGroup is
     * at top only if every child is, checked recursively. The specific types are tested before the
     * generic ViewGroup branch because they are ViewGroups themselves; a plain View or an empty
     * ViewGroup counts as at top.
     */
    private boolean isAtTop(View view) {
        boolean atTop = true;
        if (view instanceof ScrollView
                || view instanceof NestedScrollView) {
            atTop = view.getScrollY() == 0;
        } else if (view instanceof ListView
                || view instanceof AbsListView) {
            atTop = !view.canScrollVertically(-1);
        } else if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            View itemView = recyclerView.getChildAt(0);
            int position = recyclerView.getChildAdapterPosition(itemView);
            atTop = position == 0 && itemView.getTop() == 0;
        } else if (view instanceof WebView) {
            WebView webView = (WebView) view;
            atTop = webView.getScrollY() == 0;
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int count = vg.getChildCount();
            for (int index = 0; index < count; index++) {
                atTop = atTop && isAtTop(vg.getChildAt(index));
                if (!atTop) {
                    break;
                }
            }
        }
        return atTop;
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation started by smoothSlideViewTo or settleCapturedViewAt,
        // redrawing until it reports no more movement.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are found by index: top view, content view, then header; the header being last
        // also means it is drawn above the content.
        topView = getChildAt(0);
        contentView = getChildAt(1);
        headerView = getChildAt(2);
    }

    public void setDefaultShowBack(boolean defaultShowBack) {
        this.defaultShowBack = defaultShowBack;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    public void openFully() {
        state = STATE_FULL_PULLED;
        // Slides the content down by its own height; on each animation frame the position callback
        // offsets the header if offsetEnabled is set.
        if (dragHelper.smoothSlideViewTo(contentView, 0, contentView.getHeight())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void reset() {
        state = STATE_IDLE;
        offsetEnabled = false;
        if (dragHelper.smoothSlideViewTo(contentView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }

        if (pullListener != null) {
            pullListener.onReset();
        }
    }

    public void close() {
        // reset leaves header offsetting off; turning it back on here, before computeScroll runs
        // the slide frames, lets the header follow the content back up.
        reset();
        offsetEnabled = true;
    }

    private ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            // Only the content can be dragged, never while fully pulled, and only when its
            // scrollable content cannot scroll further up.
            if (view == contentView && state != STATE_FULL_PULLED) {
                pendingState = STATE_IDLE;
                if (isAtTop(contentView)) {
                    settled = false;
                    offsetEnabled = true;
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            if (state == STATE_FULL_PULLED) {
                if (offsetEnabled && headerView.getTop() > -headerView.getHeight()) {
                    // move the header up with the content, but not past its own height
                    int canOffsetDx = headerView.getHeight() + headerView.getTop();
                    // Example: header height 200 with top -150 gives canOffsetDx 50; a dy of 100
                    // asks for -90, which is capped at -50 so the header stops exactly hidden.
                    ViewCompat.offsetTopAndBottom(headerView, Math
                            .max((int) (-dy * 0.9f), -canOffsetDx));
                }
            } else {
                // During a drag the listener hears the state a release would pick; once half
                // pulled, nothing below the full threshold is reported again.
                if (!settled && pullListener != null) {
                    if (top > fullPullThreshold) {
                        pendingState = STATE_FULL_PULLED;
                        pullListener.onPullStateChanged(STATE_FULL_PULLED);
                    } else if (state != STATE_HALF_PULLED) {
                        if (top > halfPullThreshold) {
                            pendingState = STATE_HALF_PULLED;
                            pullListener.onPullStateChanged(STATE_HALF_PULLED);
                        } else {
                            pendingState = STATE_IDLE;
                            pullListener.onPullStateChanged(STATE_IDLE);
                        }
                    }
                }

                if (offsetEnabled) {
                    ViewCompat.offsetTopAndBottom(headerView, dy);
                    if (pullListener != null) {
                        // Visible header height, floored at 0. Example: height 200 and top -120
                        // give 80 and a fraction of 0.4.
                        int drawHeight = headerView.getHeight() + headerView.getTop();
                        drawHeight = drawHeight < 0 ? 0 : drawHeight;
                        pullListener.onHeaderOffsetChanged(drawHeight, drawHeight * 1.0f / headerView.getHeight());
                    }
                }
            }
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int computedTop;
            // Keeps the content between 0 and the header height and damps movement: the result is
            // the old top plus dy times about 0.44. Example: old top 50 and dy 18 give 68 minus
            // 10, so 58.
            if (top < 0) {
                computedTop = 0;
            } else if (top > headerView.getHeight()) {
                computedTop = headerView.getHeight();
            } else {
                computedTop = (int) (top - dy / 1.8);
            }
            return computedTop;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // Any positive range makes ViewDragHelper check vertical touch slop, so drags can
            // still be captured when they start on clickable children.
            return 1;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            Log.i("xxq", "view release " + (releasedChild == contentView) + ",top="
                    + contentView.getTop()
                    + ",height=" + contentView.getHeight());

            // Skips releases that happen while the content already sits at the fully pulled
            // position.
            boolean layoutSync = contentView.getTop() != contentView.getHeight();
            if (releasedChild == contentView && layoutSync) {
                settled = true;
                int contentViewTop = releasedChild.getTop();
                // Example with header height 200: thresholds are 100 and 150, so a release at 160
                // goes full, 120 settles at 100, and 90 returns to 0.
                if (contentViewTop > fullPullThreshold) {
                    dragHelper.settleCapturedViewAt(0, releasedChild.getHeight());
                    state = STATE_FULL_PULLED;
                    if (pullListener != null) {
                        pullListener.onFullPulled();
                    }
                } else if (contentViewTop > halfPullThreshold) {
                    dragHelper.settleCapturedViewAt(0, halfPullThreshold);
                    state = STATE_HALF_PULLED;
                    if (pullListener != null) {
                        pullListener.onHalfPulled();
                    }
                } else {
                    dragHelper.settleCapturedViewAt(0, 0);
                    state = STATE_IDLE;
                    if (pullListener != null) {
                        pullListener.onReset();
                    }
                }
                invalidate();
            }
        }
    };

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The current tops are read before super.onLayout, which puts the children back at their
        // laid-out positions and drops the drag offsets.
        int headerViewTop = headerView.getTop();
        int contentViewTop = contentView.getTop();
        super.onLayout(changed, left, top, right, bottom);
        // When this layout's bounds have not changed, a fully pulled content is placed again just
        // below the bottom edge of this layout.
        if (!changed && state == STATE_FULL_PULLED) {
            //offset content view
            contentView.layout(0, getHeight(), getWidth(), getHeight() + contentView.getHeight());
        }
        if (!changed && !settled) {
            //offset header view and content view.
            headerView.layout(0, headerViewTop, headerView.getWidth(),
                    headerView.getHeight() + headerViewTop);
            contentView.layout(0, contentViewTop, contentView.getWidth(),
                    contentView.getHeight() + contentViewTop);
        }
        // Thresholds follow the header: half at 1/2 and full at 3/4 of its height, recomputed on
        // every layout.
        halfPullThreshold = headerView.getHeight() / 2;
        fullPullThreshold = (int) (headerView.getHeight() * 3d / 4);
    }

    /**
     * Callbacks for pull progress; onPullStateChanged may repeat the same value on consecutive
     * moves, and onReset comes both from a short release and from reset.
     */
    public interface PullListener {
        void onHeaderOffsetChanged(int offset, float percent);

        void onPullStateChanged(int pendingState);

        void onHalfPulled();

        void onFullPulled();

        void onReset();
    }
}
