/*
 * Moves the content, header and footer together by one vertical offset held in PtrIndicator: a
 * positive offset shows the header above the content, a negative one the footer below it.
 * dispatchTouchEvent turns drags into offsets through movePos, onRelease chooses between loading
 * and springing back, and scrollToPos animates through a Scroller stepped by main-looper posts.
 * status goes to PREPARE once the offset leaves 0 from INIT, to LOADING after a release past the
 * refresh offset, to COMPLETE through refreshComplete or loadMoreComplete, and back to INIT in
 * tryToReset once the offset is 0 and no finger is down.
 */
package com.a5.mobile.widget.refresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.a5.mobile.widget.refresh.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull to refresh and pull to load more around one content view: pulling down at the top of the
 * content shows the header, pulling up at its end shows the footer. Released far enough, the
 * header starts a refresh (the footer a load-more) and stays shown until
 * {@link #refreshComplete()} ({@link #loadMoreComplete()}); a complete hook may hold the end
 * until its own animation is done. Each step is told to the {@link PtrUIHandler}s.
 */
public class PtrFrameLayout extends ViewGroup {

    /** steps the scroll animations, one frame each */
    private static final int FRAME_DELAY = 16;
    /**
     * Main looper, so scroll steps run on the UI thread alongside touch handling.
     */
    private final Handler animationHandler = new Handler(Looper.getMainLooper());

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private static final int SCROLL_DURATION = 200;

    public interface OnRefreshListener {
        void onRefreshBegin(PtrFrameLayout frame);

        default void onLoadMoreBegin(PtrFrameLayout frame) {
        }
    }

    private View content;
    private View headerView;
    private View footerView;
    private final PtrIndicator indicator = new PtrIndicator();
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private OnRefreshListener onRefreshListener;
    private PtrUIHandlerHook refreshCompleteHook;
    private PtrUIHandlerHook loadMoreCompleteHook;
    /** the offset the footer keeps while loading: -1 its own height, 0 none (nothing more to load) */
    private int offsetToKeepWhileLoading = -1;
    private byte status = PTR_STATUS_INIT;
    private float lastY;
    /**
     * Set once this gesture has moved the offset; from then on the children have had a cancel, and
     * the up is consumed.
     */
    private boolean movedByTouch;
    private final Scroller scroller;
    /**
     * The scroller runs from 0 toward target minus start, so this holds the last value to turn
     * each frame into a change.
     */
    private int lastScrollY;

    /**
     * Each frame adds the scroller's progress since the previous frame to the current offset.
     * Going from 120 to 0, the scroller runs 0 to -120, and a frame reaching -50 after -30 moves
     * the offset by -20. When the scroll ends, the reset check runs.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            movePos(indicator.getCurrentPosY() + y - lastScrollY);
            lastScrollY = y;
            if (more && !scroller.isFinished()) {
                animationHandler.postDelayed(this, FRAME_DELAY);
            } else {
                tryToReset();
            }
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Falls back to the first child if addView has not picked a content view.
        if (content == null && getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    public View getContentView() {
        return content;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setHeaderView(View header) {
        // Replacing removes the old header. headerView is assigned before addView so the addView
        // override does not take it as content, and a header that already has a parent is only
        // recorded, not added.
        if (headerView != null && headerView != header) {
            removeView(headerView);
        }
        headerView = header;
        if (header != null && header.getParent() == null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setFooterView(View footer) {
        // Mirrors setHeaderView for the footer.
        if (footerView != null && footerView != footer) {
            removeView(footerView);
        }
        footerView = footer;
        if (footer != null && footer.getParent() == null) {
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void releaseHeader() {
        if (headerView != null) {
            removeView(headerView);
            headerView = null;
        }
    }

    public void releaseFooter() {
        if (footerView != null) {
            removeView(footerView);
            footerView = null;
        }
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        // Null and duplicates are ignored. Callbacks loop over a copy, so a handler may add or
        // remove handlers from inside a callback.
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void removePtrUIHandler(PtrUIHandler handler) {
        uiHandlers.remove(handler);
    }

    public void setRefreshCompleteHook(PtrUIHandlerHook hook) {
        refreshCompleteHook = hook;
    }

    public void setLoadMoreCompleteHook(PtrUIHandlerHook hook) {
        loadMoreCompleteHook = hook;
    }

    public void setOffsetToKeepHeaderWhileLoading(int offset) {
        offsetToKeepWhileLoading = offset;
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    public PtrIndicator getIndicator() {
        return indicator;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The first child that is neither header nor footer becomes the content.
        if (content == null && child != headerView && child != footerView) {
            content = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            } else {
                // Header and footer get an unlimited height, so they take their natural height;
                // the indicator then uses that height as the distance each keeps while loading.
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        indicator.setHeaderHeight(headerView == null ? 0 : headerView.getMeasuredHeight());
        indicator.setFooterHeight(footerView == null ? 0 : footerView.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        // The header sits just above the content's top edge and the footer just below its bottom,
        // so all three move together by pos. With no top padding, pos 60 and a 100px header put
        // the header from -40 to 60 and the content from 60 down.
        int pos = indicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (content != null) {
            content.layout(left, top + pos, left + content.getMeasuredWidth(), top + pos + height);
        }
        if (headerView != null) {
            int h = headerView.getMeasuredHeight();
            headerView.layout(left, top + pos - h, left + headerView.getMeasuredWidth(), top + pos);
        }
        if (footerView != null) {
            int bottom = top + pos + height;
            footerView.layout(left, bottom, left + footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
        }
    }

    private boolean canContentScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no content, or neither pull view, touches pass straight through.
        if (!isEnabled() || content == null || (headerView == null && footerView == null)) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                movedByTouch = false;
                indicator.setUnderTouch(true);
                // A new touch stops any running spring-back, so the finger catches the view
                // mid-animation.
                scroller.forceFinished(true);
                animationHandler.removeCallbacks(scrollStep);
                // The down still reaches the children so they can start their own handling, and
                // returning true keeps the rest of the gesture coming here.
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // Finger movement is divided by the resistance, so a 30px move at resistance 1.5
                // moves the offset 20px. The int cast truncates, so very small moves give 0 and go
                // to the content.
                int offset = (int) (dy / indicator.getResistance());
                int pos = indicator.getCurrentPosY();
                // An open header keeps the drag while pos is above 0. A closed header opens only
                // on a downward drag once the content can't scroll further up. The footer mirrors
                // this.
                boolean pullHeader = headerView != null && (pos > 0 || (pos == 0 && offset > 0 && !canContentScroll(-1)));
                boolean pullFooter = footerView != null && (pos < 0 || (pos == 0 && offset < 0 && !canContentScroll(1)));
                // While loading, drags never move the offset and go to the content instead.
                if (status != PTR_STATUS_LOADING && offset != 0 && (pullHeader || pullFooter)) {
                    // The clamp stops a drag from crossing 0 into the other side: pos 10 with
                    // offset -25 gives 0, not -15.
                    int newPos = pullHeader ? Math.max(0, pos + offset) : Math.min(0, pos + offset);
                    if (!movedByTouch) {
                        movedByTouch = true;
                        // The first pulling move sends the children a cancel so they drop their
                        // press or scroll; later moves that shift the offset are not passed to
                        // them.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    movePos(newPos);
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                indicator.setUnderTouch(false);
                // Running the reset check first lets a release at offset 0 return the state to
                // INIT.
                tryToReset();
                // Only a gesture that left the start position gets a release decision. The up is
                // consumed only if this gesture moved the offset, so a tap on content while the
                // header is held open still reaches the children.
                if (indicator.hasLeftStartPosition()) {
                    onRelease();
                    if (movedByTouch) {
                        return true;
                    }
                }
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    private void movePos(int newPos) {
        // An unchanged position notifies no handler.
        if (newPos == indicator.getCurrentPosY()) {
            return;
        }
        indicator.setCurrentPos(newPos);
        // PREPARE is entered once, on the first move away from 0 from INIT. After that, handlers
        // get every position change together with the current status.
        if (status == PTR_STATUS_INIT && indicator.hasLeftStartPosition()) {
            status = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
                handler.onUIRefreshPrepare(this);
            }
        }
        layoutChildren();
        invalidate();
        for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
            handler.onUIPositionChange(this, indicator.isUnderTouch(), status, indicator);
        }
    }

    /**
     * Loading starts only from PREPARE past the refresh offset, and for the footer only when
     * offsetToKeepWhileLoading is not 0. The header then settles at its own height, and the footer
     * at minus the kept offset: a 50px footer with the default -1 settles at -50. A release during
     * loading returns to that kept spot; any other release springs back to 0.
     */
    private void onRelease() {
        int pos = indicator.getCurrentPosY();
        boolean header = pos > 0;
        if (status == PTR_STATUS_PREPARE && indicator.isOverOffsetToRefresh()
                && (header || offsetToKeepWhileLoading != 0)) {
            status = PTR_STATUS_LOADING;
            int keep = header ? indicator.getHeaderHeight()
                    : -(offsetToKeepWhileLoading > 0 ? offsetToKeepWhileLoading : indicator.getFooterHeight());
            scrollToPos(keep);
            for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
                handler.onUIRefreshBegin(this, false);
            }
            if (onRefreshListener != null) {
                if (header) {
                    onRefreshListener.onRefreshBegin(this);
                } else {
                    onRefreshListener.onLoadMoreBegin(this);
                }
            }
        } else if (status == PTR_STATUS_LOADING) {
            int keep = pos > 0 ? indicator.getHeaderHeight()
                    : -(offsetToKeepWhileLoading > 0 ? offsetToKeepWhileLoading : indicator.getFooterHeight());
            scrollToPos(keep);
        } else {
            scrollToPos(0);
        }
    }

    private void scrollToPos(int target) {
        int from = indicator.getCurrentPosY();
        // With nothing to animate, the reset check runs at once rather than at the end of a
        // scroll.
        if (from == target) {
            tryToReset();
            return;
        }
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, target - from, SCROLL_DURATION);
        animationHandler.postDelayed(scrollStep, FRAME_DELAY);
    }

    private void tryToReset() {
        // Requires offset 0, no finger down, and a state past INIT other than LOADING, so LOADING
        // ends only through complete.
        if (indicator.isInStartPosition() && status != PTR_STATUS_LOADING && status != PTR_STATUS_INIT
                && !indicator.isUnderTouch()) {
            status = PTR_STATUS_INIT;
            for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
                handler.onUIReset(this);
            }
        }
    }

    /** Ends a refresh: the header hides (after the refresh complete hook, if any) */
    public void refreshComplete() {
        complete(refreshCompleteHook);
    }

    /** Ends a load-more: the footer hides (after the load-more complete hook, if any) */
    public void loadMoreComplete() {
        complete(loadMoreCompleteHook);
    }

    private void complete(PtrUIHandlerHook hook) {
        // Ignored unless loading, so a second call, or a call with nothing running, does nothing.
        // Refresh and load-more both end here, and handlers get success true in both cases.
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                status = PTR_STATUS_COMPLETE;
                for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
                    handler.onUIRefreshComplete(PtrFrameLayout.this, true);
                }
                scrollToPos(0);
            }
        };
        // A hook receives finish and runs it when it chooses, so the header or footer stays until
        // its end animation is done. COMPLETE differs from LOADING, so the reset to INIT follows
        // once the scroll back reaches 0.
        if (hook != null) {
            hook.takeOver(finish);
        } else {
            finish.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops pending scroll frames from running after the view leaves the window.
        animationHandler.removeCallbacks(scrollStep);
    }
}
