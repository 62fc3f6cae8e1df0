/*
 * Shows a row's content at full width with the action area laid beyond its right edge; sliding is
 * the view's own horizontal scroll, from 0 (closed) to the action area's width (open). A
 * horizontal drag is taken in onInterceptTouchEvent, followed finger by finger in onTouchEvent,
 * and on release snaps open or closed through the Scroller, which computeScroll drives frame by
 * frame. A short tap on a closed row is reported as the row's list position instead.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.a5.mobile.R;

/**
 * A list row that slides left to show its action area (a delete button) behind the content, and
 * slides back when closed. Each change is told to the {@link OnSlideListener}.
 */
public class TransverseSlideView extends LinearLayout {

    /**
     * OFF is sent on close, START_SCROLL when a horizontal drag is taken, ON on open.
     */
    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;

    public interface OnSlideListener {
        /**
         * @param status {@link #SLIDE_STATUS_OFF}, {@link #SLIDE_STATUS_START_SCROLL} or
         *               {@link #SLIDE_STATUS_ON}
         */
        void onSlide(View view, int status);

        /**
         * A tap on the row's content; index is the row's position in its list (headers counted)
         */
        void onClickViews(int index);
    }

    private final FrameLayout contentView;
    private final View holder;
    private final Scroller scroller;
    private final int touchSlop;
    private OnSlideListener onSlideListener;
    /**
     * Where the gesture began, for telling a drag or a tap from the slop.
     */
    private float downX;
    private float downY;
    /**
     * Last x seen, so each move scrolls by its own step.
     */
    private float lastX;
    private boolean dragging;

    public TransverseSlideView(Context context) {
        this(context, null);
    }

    public TransverseSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.transverse_slide_view_merge, this);
        contentView = (FrameLayout) findViewById(R.id.view_content);
        holder = findViewById(R.id.holder);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setContentView(View view) {
        contentView.removeAllViews();
        contentView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnSlideListener(OnSlideListener listener) {
        onSlideListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the content takes the row's whole width; the action area lies beyond its right edge
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Needs the inflated layout to hold view_content with layout params, else this fails.
        contentView.getLayoutParams().width = width;
        // An unspecified width lets the action area sit past the content without squeezing it; the
        // row then claims only the given width.
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
        setMeasuredDimension(width, getMeasuredHeight());
    }

    private int holderWidth() {
        // 0 until laid out, so open() before layout slides nowhere.
        return holder.getWidth();
    }

    public boolean isOpen() {
        // A partly dragged row counts as open too.
        return getScrollX() > 0;
    }

    /** Slides the row back over its action area */
    public void close() {
        if (getScrollX() != 0) {
            // OFF is told even when already at 0.
            smoothScrollTo(0);
        }
        notifySlide(SLIDE_STATUS_OFF);
    }

    public void open() {
        smoothScrollTo(holderWidth());
        notifySlide(SLIDE_STATUS_ON);
    }

    private void notifySlide(int status) {
        if (onSlideListener != null) {
            onSlideListener.onSlide(this, status);
        }
    }

    private void smoothScrollTo(int x) {
        // Animates from the current x to x over 200 ms; computeScroll applies each step.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // False once the animation ends; postInvalidate asks for the next frame until then.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // E.g. slop 8: a move of 10 across and 3 down is taken as a slide; a mostly
                // vertical move is left to the list.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    lastX = ev.getX();
                    if (getParent() != null) {
                        // Keeps the list from taking the rest of the gesture for its own scroll.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    notifySlide(SLIDE_STATUS_START_SCROLL);
                    // True sends the rest of the gesture to onTouchEvent; lastX was reset so the
                    // first move does not jump by the slop.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                // Claiming the down keeps further events coming when no child takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scroller.isFinished()) {
                    // A finger stops a running snap so it does not fight the drag.
                    scroller.forceFinished(true);
                }
                // E.g. scrollX 50, lastX 200, x now 180: 70, so dragging left opens; clamped to
                // 0..action width.
                int scrollX = (int) (getScrollX() + lastX - event.getX());
                lastX = event.getX();
                scrollTo(Math.max(0, Math.min(holderWidth(), scrollX)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A tap is an up on a closed row that moved less than the slop across, inside an
                // AdapterView; it is reported without snapping.
                if (event.getAction() == MotionEvent.ACTION_UP && getScrollX() == 0
                        && Math.abs(event.getX() - downX) < touchSlop && onSlideListener != null
                        && getParent() instanceof AdapterView) {
                    onSlideListener.onClickViews(((AdapterView<?>) getParent()).getPositionForView(this));
                    return true;
                }
                // E.g. action width 160: scrollX 81 snaps open, 80 snaps closed.
                if (getScrollX() > holderWidth() / 2) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
