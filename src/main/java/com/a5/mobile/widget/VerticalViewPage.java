/*
 * A vertical pager built on FrameLayout. Each adapter page sits inside its holder's
 * NestedScrollView, the children are stacked one view height apart, and the pager moves between
 * them by changing its own scroll offset. Only the selected page and its direct neighbours are
 * kept as children: setSelection builds that window from scratch and populate shifts it after a
 * page change. The offset is moved by direct drags in dispatchTouchEvent and by nested scroll
 * callbacks from the selected page, and settle then either snaps back or starts an animated move
 * to a neighbour. The Scroller animation is stepped in computeScroll, and scrollLocked blocks
 * input until it ends.
 */
package com.a5.mobile.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VerticalViewPage extends FrameLayout {
    static final boolean DEBUG = false;

    private static final String TAG = VerticalViewPage.class.getSimpleName();
    /**
     * Animates snaps between page offsets; computeScroll reads each frame's position back from it
     * and applies it with scrollTo.
     */
    private Scroller scroller;

    private static final int UNSET_ID = -1;

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        scroller = new Scroller(getContext(), new DecelerateInterpolator());
        // The helper records the accepted nested scroll axes; onNestedScrollAccepted and
        // onStopNestedScroll pass through it.
        nestedScrollHelper = new NestedScrollingParentHelper(this);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            touchStart.set(UNSET_ID, UNSET_ID);
        }
    }

    public VerticalViewPage(Context context) {
        this(context, null);
    }

    public VerticalViewPage(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalViewPage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public VerticalViewPage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Index of the page shown when scrollY equals currentPage times the measured height; UNSET_ID
     * while there is no adapter or the adapter is empty.
     */
    private int currentPage = UNSET_ID;

    private Adapter adapter = null;

    /**
     * Set by setSelection when it runs before measurement, so onLayout can apply the scroll once
     * the height is known.
     */
    private boolean pendingScroll = false;

    /**
     * Scratch map from page index to holder, cleared and refilled on every populate call to find
     * which wanted pages already have a child.
     */
    private final SparseArray<ViewHolder> activeHolders = new SparseArray<>();

    /**
     * scrollListeners hears this pager's own offset changes from scrollTo; nestedScrollListeners
     * is attached only to the selected page's inner scroll view.
     */
    private final InternalScrollChangeListener scrollListeners = new InternalScrollChangeListener();
    private final InternalNestedScrollChangeListener nestedScrollListeners = new InternalNestedScrollChangeListener();

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each child is placed by its holder's page index, one full view height apart, so page p
        // occupies content rows p*height to (p+1)*height and scrollY = p*height shows exactly that
        // page. Every child's tag must be its ViewHolder, which the ViewHolder constructor sets.
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            ViewHolder holder = (ViewHolder) v.getTag();
            v.layout(getPaddingLeft(),
                    getPaddingTop() + holder.position * height,
                    width - getPaddingRight(),
                    (holder.position + 1) * height - getPaddingBottom());
        }
        // Deferred from setSelection: before the first measure the height is 0 and every page
        // offset would collapse to 0.
        if (pendingScroll && height > 0) {
            scrollTo(0, currentPage * getMeasuredHeight());
            pendingScroll = false;
        }
    }

    /**
     * animating is true only while a smoothScrollTo animation runs. scrollLocked is set when a
     * page change starts and is cleared only in computeScroll once the scroller finishes, blocking
     * touch and nested scroll in between.
     */
    private boolean animating = false;
    private boolean scrollLocked = false;
    private boolean dragging = false;
    private boolean scrollTracking = false;
    /**
     * Last seen position of the active pointer, used to get the per-move delta.
     */
    private PointF lastTouch = new PointF(UNSET_ID, UNSET_ID);
    private PointF tempPoint = new PointF();
    private Point touchStart = new Point(UNSET_ID, UNSET_ID);

    /**
     * Factor applied to drag movement that pushes further from the rest offset, and to all
     * unconsumed nested scroll, halving it.
     */
    private static final float DRAG_DAMPING = .5f;

    private int activePointerId = UNSET_ID;

    private NestedScrollingParentHelper nestedScrollHelper;

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Only vertical nested scrolls are accepted, and none while disabled or while a page
        // change animates.
        return isEnabled() && !scrollLocked && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes);
        // A finger on the inner scroll view takes over from any snap-back animation in progress.
        stopScrollAnimation();
    }

    @Override
    public void onStopNestedScroll(View child) {
        nestedScrollHelper.onStopNestedScroll(child);
        // When the inner scroll ends the pager snaps to a page; this is skipped while a page
        // change is already animating.
        if (!scrollLocked) {
            settle();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;
        // While a page change animates nothing is dispatched and false is returned, so neither
        // this view nor its children handle the gesture.
        if (!scrollLocked) {
            final int action = MotionEventCompat.getActionMasked(ev);
            int pointerIndex = ev.getActionIndex();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = ev.getPointerId(0);
                    //按下时如果正在动画，停止
                    pointerIndex = ev.findPointerIndex(activePointerId);
                    if (pointerIndex < 0) {
                        break;
                    }
                    stopScrollAnimation();
                    lastTouch.set(ev.getX(pointerIndex), ev.getY(pointerIndex));
                    //判断事件有效性
                    dragging = isPointInDragRegion(lastTouch.x, lastTouch.y);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Only a gesture that moved the pager decides the page on release; other
                    // gestures leave the offset alone.
                    if (dragging) {
                        settle();
                    }
                    lastTouch.set(ev.getX(), ev.getY());
                    activePointerId = UNSET_ID;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves are ignored if the down event was not seen or its pointer is no longer
                    // found.
                    if (activePointerId == UNSET_ID) {
                        break;
                    }
                    pointerIndex = ev.findPointerIndex(activePointerId);
                    if (pointerIndex < 0) {
                        break;
                    }
                    if (dragging) {
                        float delta = ev.getY(pointerIndex) - lastTouch.y;
                        // Finger and scroll move in opposite directions. A finger moving down by
                        // 40 px scrolls up by 40 px, or by 20 px when isOverscrolling reports that
                        // the move pulls further from the rest offset.
                        scrollBy(0, -(int) ((isOverscrolling(0f, delta) ? DRAG_DAMPING : 1f) * delta));
                        onScrolled(getScrollX(), getScrollY());
                    }
                    lastTouch.set(ev.getX(pointerIndex), ev.getY(pointerIndex));
                    break;
                // When the tracked finger lifts, tracking switches to another finger so the drag
                // continues without a jump.
                case MotionEvent.ACTION_POINTER_UP:
                    handlePointerUp(ev);
                    break;
            }
            // While dragging, super is not called, so children receive none of the events;
            // otherwise the result is whatever the children report.
            handled = dragging || super.dispatchTouchEvent(ev);
        }
        return handled;
    }

    private void handlePointerUp(MotionEvent ev) {
        int actionIndex = MotionEventCompat.getActionIndex(ev);
        int pointerId = ev.getPointerId(actionIndex);
        if (pointerId == activePointerId) {
            // The replacement is index 1 when index 0 lifts and index 0 otherwise. lastTouch is
            // reset to that finger's position so the next move delta starts from it.
            int newPointer = actionIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newPointer);
            lastTouch.set(ev.getX(newPointer), ev.getY(newPointer));
        }
    }

    /**
     * Tests whether y falls inside the strip of the neighbouring page exposed by the current
     * offset from rest. With height 1000 on page 2 (rest 2000) and scrollY 2100, the next page
     * shows in the bottom 100 px, so only 900 < y < 1000 qualifies. At scrollY 1950 the previous
     * page shows at the top and 0 < y < 50 qualifies; at exactly 2000 the result is false.
     */
    private boolean isPointInDragRegion(float x, float y) {
        boolean dragging = false;
        int actualScrollY = getScrollY();
        int desiredScrollY = currentPage * getMeasuredHeight();
        int height = getMeasuredHeight();
        if (actualScrollY > desiredScrollY) {
            if (y > height - (actualScrollY - desiredScrollY) && y < height) {
                dragging = true;
            }
        } else if (actualScrollY < desiredScrollY) {
            if (y > 0 && y < desiredScrollY - actualScrollY) {
                dragging = true;
            }
        }
        return dragging;
    }

    /**
     * x is not used. Damping applies when scrollY is below the current page's rest offset and the
     * finger moves down, or above it and the finger moves up.
     */
    private boolean isOverscrolling(float x, float y) {
        float pageOffset = getScrollY() - currentPage * getMeasuredHeight();
        boolean overscrolling =
                pageOffset < 0 && y > 0
                        || pageOffset > 0 && y < 0;
        return overscrolling;
    }

    private void onScrolled(int scrollX, int scrollY) {
        // Marks that the pager has been moved since the last settle.
        this.scrollTracking = true;
    }

    /**
     * The animation target uses the old index and the decrement comes afterwards, so populate
     * builds the children around the new page while the animation runs. scrollLocked stays set
     * until computeScroll sees the animation end.
     */
    private void scrollToPrevious() {
        scrollLocked = true;
        smoothScrollTo(0, (currentPage - 1) * getMeasuredHeight());
        populate(--currentPage);
    }

    /**
     * Mirror of scrollToPrevious toward the following page.
     */
    private void scrollToNext() {
        scrollLocked = true;
        smoothScrollTo(0, (currentPage + 1) * getMeasuredHeight());
        populate(++currentPage);
    }

    /**
     * 对布局子View进行重用
     * 目前最大就存在3个子View
     */
    private void populate(int selection) {
        // Children are visited from the last index down so removeViewAt never shifts a child not
        // yet checked. Every child is a holder's NestedScrollView tagged with its ViewHolder.
        int count = getChildCount() - 1;//0,1,2
        int pageCount = adapter.getCount();
        activeHolders.clear();
        while (count >= 0) {
            ViewHolder holder = (ViewHolder) ((NestedScrollView) getChildAt(count)).getTag();
            // Keeps pages within one of the selection. Moving from page 3 to 4 drops the child for
            // page 2, keeps 3 and 4, and the loop below obtains page 5.
            if (Math.abs(holder.position - selection) > 1) {
                removeViewAt(count);
            } else {
                activeHolders.put(holder.position, holder);
            }
            count--;
        }
        // The wanted window is selection-1 to selection+1, clipped to 0 and count-1; on page 0 it
        // is just pages 0 and 1. adapter must be non-null here.
        int end = selection < (pageCount - 1) ? selection + 1 : selection;
        int start = selection > 0 ? selection - 1 : 0;
        while (start <= end) {
            ViewHolder holder = activeHolders.get(start, null);
            if (holder == null) {
                // Only pages without a child are fetched and positioned; kept holders retain their
                // position and oldPosition.
                holder = this.adapter.obtainHolder(VerticalViewPage.this, start);
                addView(holder.scrollView);
                holder.oldPosition = holder.position;
                holder.position = start;
            }
            // Listeners are cleared on all three pages so that only the selected page reports
            // inner scrolling. A page below the selection is rewound to its top and one above to
            // its bottom, so the edge facing the current page is what shows when it is dragged
            // into view.
            holder.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            if (start > selection) {
                holder.scrollView.fullScroll(ScrollView.FOCUS_UP);
            } else if (start < selection) {
                holder.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            } else {
                holder.scrollView.setOnScrollChangeListener(nestedScrollListeners);
            }
            start++;
        }
    }

    private void scrollToCurrentPage() {
        smoothScrollTo(0, currentPage * getMeasuredHeight());
    }

    /**
     * Starts a Scroller animation from the current offset to (x, y), cancelling any animation in
     * flight first, and does nothing if already there. Only the vertical distance sets the
     * duration.
     */
    private void smoothScrollTo(float x, float y) {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
            animating = false;
        }
        if (scroller.isFinished()) {
            if (getScrollX() != x || getScrollY() != y) {
                int startX = getScrollX();
                int startY = getScrollY();
                int dx = (int) (x - startX);
                int dy = (int) (y - startY);

                //计算时间
                int SCREEN_HEIGHT_HALF = 1000 / 2;
                int distance = (int) Math.abs(y - startY);
                int duration;
                // Distances up to 500 px map linearly to 100 to 400 ms, so 250 px gives
                // 250*300/500+100 = 250 ms. Beyond that, the excess d gives 500 - 200/d in integer
                // division, so 700 px (d = 200) gives 499 ms.
                if (distance <= SCREEN_HEIGHT_HALF) {
                    duration = distance * 300 / SCREEN_HEIGHT_HALF + 100;
                } else {
                    distance -= SCREEN_HEIGHT_HALF;
                    duration = 500 - 200 / distance;
                }

                scroller.startScroll(startX, startY, dx, dy, duration);
                // computeScroll applies frames only while this flag is set.
                animating = true;
                invalidate();
            }
        }
    }

    /**
     * Decides the page after a drag, nested scroll or fling. It moves to a neighbour when the
     * offset from rest exceeds getChangeBorder and such a page exists, and otherwise animates back
     * to rest. With height 1000 on page 2 the border is 80, so scrollY 2100 goes to page 3 when
     * the adapter has more than 3 pages, while 2050 snaps back to 2000. It does nothing while a
     * page change animates or while disabled.
     */
    private void settle() {
        if (!scrollLocked) {
            this.scrollTracking = false;
            if (isEnabled()) {
                int actualScrollY = getScrollY();
                //目标Scroll位置
                int desiredScrollY = currentPage * getMeasuredHeight();
                int border = getChangeBorder();
                if (Math.abs(desiredScrollY - actualScrollY) > border) {
                    if ((actualScrollY < desiredScrollY) && currentPage > 0) {
                        scrollToPrevious();
                        return;
                    } else if ((actualScrollY > desiredScrollY) && currentPage < adapter.getCount() - 1) {
                        scrollToNext();
                        return;
                    }
                }
                scrollToCurrentPage();
            }
        }
    }

    /**
     * Switch threshold of 8% of the measured height, truncated; subclasses can override it.
     */
    protected int getChangeBorder() {
        return (int) (getMeasuredHeight() * 0.08);
    }

    private void stopScrollAnimation() {
        // Cancels only an animation this view started, then marks the pager as being moved by the
        // user.
        if (!scroller.isFinished() && animating) {
            animating = false;
            scroller.forceFinished(true);
        }
        scrollTracking = true;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset advances the scroller and is false once it ends. The else branch is
        // the only place scrollLocked is cleared, which unlocks touches after a page change.
        if (scroller.computeScrollOffset() && animating) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Requests another frame so computeScroll runs again.
            postInvalidate();
        } else {
            animating = false;
            scrollLocked = false;
        }
        super.computeScroll();
    }

    /**
     * NestedParentView
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Scroll the inner page could not use moves the pager at half rate, so 30 px unconsumed
        // moves it 15 px.
        scrollBy(0, (int) (dyUnconsumed * DRAG_DAMPING));
        onScrolled(getScrollX(), getScrollY());
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Before the inner scroll view scrolls, the pager takes whatever part of dy brings it back
        // toward its rest offset and reports it in consumed[1], so the child gets the rest. With
        // rest 2000 and scrollY 1900, dy 150 consumes 100 and leaves 50. Movement away from rest
        // is never consumed here.
        int actualScrollY = getScrollY();
        int desiredScrollY = currentPage * getMeasuredHeight();
        int distance = 0;
        if (dy > 0) {
            if (actualScrollY < desiredScrollY) {
                distance = Math.min(dy, desiredScrollY - actualScrollY);
            }
        } else if (dy < 0) {
            if (actualScrollY > desiredScrollY) {
                distance = -Math.min(-dy, actualScrollY - desiredScrollY);
            }
        }
        scrollBy(0, distance);
        consumed[1] = distance;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Returning true reports the fling as consumed; the pager settles instead of flinging.
        if (!scrollLocked) {
            settle();
        }
        return true;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Returning false leaves the fling to the inner scroll view.
        return false;
    }

    /**
     * Builds a one-line text of action, touch position and scroll offset; pointer-down is labelled
     * the same as down.
     */
    private String describeEvent(MotionEvent ev) {
        final StringBuilder sb = new StringBuilder();
        sb.append("action : ");
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_MOVE:
                sb.append("ACTION_MOVE");
                break;
            case MotionEvent.ACTION_CANCEL:
                sb.append("ACTION_CANCEL");
                break;
            case MotionEvent.ACTION_UP:
                sb.append("ACTION_UP");
                break;

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                sb.append("ACTION_DOWN");
                break;
        }
        sb.append(" LocationX :").append(ev.getX()).append(" LocationY :").append(ev.getY());
        sb.append(" ScrollX : ").append(getScrollX()).append(" ScrollY : ").append(getScrollY());
        return sb.toString();
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Listeners are told before the offset changes, with the new values first and the current
        // offset as old. View.scrollBy goes through scrollTo, so drags and nested scrolls are
        // reported too.
        scrollListeners.onScrollChanged(this, x, y, getScrollX(), getScrollY());
        super.scrollTo(x, y);
    }

    /**
     * Registers a listener for this pager's own scroll offset, fed from scrollTo, not for the
     * inner page's scrolling.
     */
    public void addOnNestedScrollChangeListener(VerticalViewPage.OnScrollChangeListener listener) {
        scrollListeners.addListener(listener);
    }

    public void removeOnNestedScrollChangeListener(VerticalViewPage.OnScrollChangeListener listener) {
        scrollListeners.removeListener(listener);
    }

    /**
     * Registers a listener for inner page scrolling; it hears only the selected page, whose scroll
     * view carries the forwarding listener.
     */
    public void addNestedScrollChangeListener(NestedScrollView.OnScrollChangeListener listener) {
        nestedScrollListeners.addListener(listener);
    }

    public void removeNestedScrollChangeListener(NestedScrollView.OnScrollChangeListener listener) {
        nestedScrollListeners.removeListener(listener);
    }

    /**
     * Replacing an adapter first takes every item view of the old adapter's holders out of its
     * scroll view, then detaches that adapter. currentPage carries over and is clamped to the new
     * count, so page 5 becomes page 2 with a new adapter of 3 pages. A null or empty adapter
     * resets the offset to 0 and the page to UNSET_ID.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            int size = this.adapter.recycledHolders.size();
            for (int i = 0; i < size; i++) {
                List<ViewHolder> list = (List<ViewHolder>) this.adapter.recycledHolders.valueAt(i);
                if (list != null) {
                    for (ViewHolder holder : list) {
                        if (holder.itemView.getParent() != null) {
                            ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                        }
                    }
                }
            }
            this.adapter.detach(this);
        }
        removeAllViews();
        this.adapter = adapter;

        if (adapter == null || this.adapter.getCount() <= 0) {
            scrollTo(0, 0);
            currentPage = UNSET_ID;
        } else {
            if (currentPage == UNSET_ID) {
                currentPage = 0;
            }
            this.adapter.attach(this);
            if (currentPage >= this.adapter.getCount()) {
                currentPage = this.adapter.getCount() - 1;
            }
            setSelection(currentPage);
        }
    }

    public int getCurrentPosition() {
        return this.currentPage;
    }

    /**
     * Rebuilds the window around selection from scratch, and throws IndexOutOfBoundsException when
     * there is no adapter or selection lies outside 0 to count-1. After removeAllViews no holder's
     * scroll view has a parent, so obtainHolder can reuse them.
     */
    public void setSelection(final int selection) {
        if (this.adapter == null) {
            throw new IndexOutOfBoundsException("The VerticalViewPager has no child views");
        }

        int count = this.adapter.getCount();
        if (selection < 0 || selection >= count) {
            throw new IndexOutOfBoundsException("Ths position should > 0 and < getCount() ");
        }

        removeAllViews();

        // Before the first measure the offset cannot be computed, so onLayout applies it later
        // through pendingScroll.
        if (this.getMeasuredHeight() > 0) {
            scrollTo(0, this.getMeasuredHeight() * selection);
        } else {
            this.pendingScroll = true;
        }

        int start = selection > 0 ? selection - 1 : 0;
        int end = selection < count - 1 ? selection + 1 : selection;

        // Set before the loop, because the loop compares each page against it.
        this.currentPage = selection;

        while (start <= end) {
            ViewHolder holder = this.adapter.obtainHolder(this, start);
            addView(holder.scrollView);
            holder.oldPosition = holder.position;
            holder.position = start;
            holder.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            // Unlike populate, this also rewinds the selected page to its top; only the selected
            // page gets the forwarding listener.
            if (start >= currentPage) {
                holder.scrollView.fullScroll(ScrollView.FOCUS_UP);
            } else {
                holder.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
            if (start == currentPage) {
                holder.scrollView.setOnScrollChangeListener(nestedScrollListeners);
            }
            start++;
        }
    }

    /**
     * Supplies pages to the pager. Holders are kept per view type in recycledHolders for the
     * adapter's lifetime, and a holder counts as free when its scroll view has no parent.
     */
    public static abstract class Adapter<VH extends ViewHolder> {
        private VerticalViewPage pager;

        final SparseArray<List<VH>> recycledHolders = new SparseArray<>();

        protected void onAttached(VerticalViewPage pager) {
        }

        protected void onDetached(VerticalViewPage pager) {
        }

        /**
         * attach and detach are called only from the pager's setAdapter.
         */
        private void attach(VerticalViewPage pager) {
            this.pager = pager;
            onAttached(pager);
        }

        private void detach(VerticalViewPage pager) {
            this.pager = null;
            onDetached(pager);
        }

        protected abstract int getCount();

        protected int getItemViewType(int position) {
            return 0;
        }

        /**
         * pager is set only between attach and detach, so this must not be called outside that
         * span.
         */
        protected final int getCurrentPage() {
            return this.pager.currentPage;
        }

        /**
         * Reuses the first free holder of the page's view type, or else creates one through
         * createViewHolder and adds it to that type's list. In both cases the holder is bound to
         * position and its top margin is set to position times the container height.
         */
        private ViewHolder obtainHolder(ViewGroup container, int position) {
            int viewType = getItemViewType(position);
            List<VH> list = recycledHolders.get(viewType, null);
            ViewHolder holder = null;
            if (list != null) {
                Iterator<VH> it = list.iterator();
                while (it.hasNext()) {
                    VH temp = it.next();
                    if (temp.scrollView.getParent() == null) {
                        holder = temp;
                        if (holder.itemView.getParent() == null) {
                            holder.scrollView.addView(holder.itemView);
                        }
                        break;
                    }
                }
            } else {
                list = new ArrayList<>();
                recycledHolders.put(viewType, list);
            }
            if (holder == null) {
                holder = createViewHolder(container, viewType);
                holder.viewType = viewType;
                list.add((VH) holder);
                // The item view is wrapped in the holder's scroll view at creation, and again on
                // reuse if it was taken out.
                holder.scrollView.addView(holder.itemView);
            }
            bindViewHolder((VH) holder, position);
            FrameLayout.MarginLayoutParams lp = (FrameLayout.MarginLayoutParams) holder.scrollView.getLayoutParams();
            lp.topMargin = container.getMeasuredHeight() * position;
            holder.scrollView.setLayoutParams(lp);
            return (VH) holder;
        }

        protected abstract VH createViewHolder(ViewGroup parent, int viewType);

        protected abstract void bindViewHolder(VH holder, int position);
    }


    /**
     * Pairs a page view with the NestedScrollView that wraps it. The scroll view is tagged with
     * the holder so the pager can get from a child back to its page index.
     */
    public static class ViewHolder {

        public final View itemView;

        /**
         * Page index the holder is shown at; UNSET_ID until it is first placed.
         */
        int position = UNSET_ID;

        int oldPosition = UNSET_ID;

        int viewType = UNSET_ID;

        final NestedScrollView scrollView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            scrollView = new NestedScrollView(itemView.getContext());
            scrollView.setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            scrollView.setTag(this);
        }
    }

    public interface OnScrollChangeListener {
        /**
         * Called when the scroll position of a view changes.
         *
         * @param v          The view whose scroll position has changed.
         * @param scrollX    Current horizontal scroll origin.
         * @param scrollY    Current vertical scroll origin.
         * @param oldScrollX Previous horizontal scroll origin.
         * @param oldScrollY Previous vertical scroll origin.
         */
        void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Passes pager scroll changes to every registered listener in the order added; null listeners
     * are not stored.
     */
    private static class InternalScrollChangeListener implements VerticalViewPage.OnScrollChangeListener {
        private List<VerticalViewPage.OnScrollChangeListener> listeners = new ArrayList<>();

        void addListener(VerticalViewPage.OnScrollChangeListener listener) {
            if (listener != null) {
                this.listeners.add(listener);
            }
        }

        void removeListener(VerticalViewPage.OnScrollChangeListener listener) {
            if (listener != null) {
                this.listeners.remove(listener);
            }
        }

        @Override
        public void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            for (VerticalViewPage.OnScrollChangeListener listener : this.listeners) {
                listener.onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        }
    }

    /**
     * Passes the selected page's inner scroll changes to every registered listener in the order
     * added.
     */
    private static class InternalNestedScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
        private List<NestedScrollView.OnScrollChangeListener> listeners = new ArrayList<>();

        private void addListener(NestedScrollView.OnScrollChangeListener listener) {
            this.listeners.add(listener);
        }

        private void removeListener(NestedScrollView.OnScrollChangeListener listener) {
            this.listeners.remove(listener);
        }

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            for (NestedScrollView.OnScrollChangeListener listener : this.listeners) {
                listener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        }
    }
}
