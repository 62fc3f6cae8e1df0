/*
 * Draws a vertical picker wheel without child views. The adapter's items are built into an
 * unattached LinearLayout, which onDraw paints through a translated canvas, with a shaded band and
 * two lines marking the middle slot. Touches go to a GestureDetector: drags call doScroll
 * directly, while flings start the Scroller and a Handler-posted scrollStep runnable that feeds
 * pixel deltas to doScroll each frame. When the finger lifts or a fling ends, justify animates the
 * leftover offset to the nearest item through the same runnable, and finishScrolling clears the
 * offset and tells the scroll listeners. doScroll turns each whole item height of scrollingOffset
 * into a currentItem change through setCurrentItem.
 */
package com.a5.mobile.common.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.a5.mobile.common.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items (provinces, cities, companies ...): the current item sits in the
 * middle; dragging or flinging turns the wheel and, when the finger lets go, the wheel settles
 * on the item nearest the middle.
 */
public class WheelView extends View {

    /** steps the scroll animations, one frame each */
    private static final int FRAME_DELAY = 16;
    /**
     * Bound to the main looper so scrollStep runs on the UI thread; every post of scrollStep goes
     * through this handler, which lets onDown cancel a pending frame with removeCallbacks.
     */
    private final Handler animationHandler = new Handler(Looper.getMainLooper());

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * Length in milliseconds of the settle animation that justify starts.
     */
    private static final int SETTLE_DURATION = 300;
    /**
     * Item height used until the first item has been measured; at density 3 this gives 108 px.
     */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 36;

    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private WheelViewAdapter viewAdapter;

    /** offset in pixels of the items from their rest position; positive when dragged down */
    private int scrollingOffset;
    /**
     * Makes onScrollingStarted fire once per gesture, and onScrollingFinished only after a start.
     */
    private boolean isScrollingPerformed;

    /** the items around the current one, laid out but not attached; drawn on the wheel's canvas */
    private final LinearLayout itemsLayout;
    /**
     * Adapter index of itemsLayout's first child; it can be negative near the top, where empty
     * items fill the slots. onDraw uses currentItem - firstItem to find the current item's row.
     */
    private int firstItem;

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * The Scroller's Y at the previous frame; it is reset to 0 before every fling or startScroll,
     * because both start at Y 0.
     */
    private int lastScrollY;
    /**
     * True from onFling until the fling animation ends. While it is set, onTouchEvent does not
     * justify on lift, and at the end scrollStep calls justify instead of finishScrolling.
     */
    private boolean flinging;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * setCurrentItem walks a copy of changingListeners, so a listener may remove itself while
     * being called.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    /**
     * A change in the adapter remeasures and redraws; buildItems then fetches the items again and
     * validCurrentItem pulls currentItem back into range.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
            invalidate();
        }
    };

    /**
     * One animation frame. Both fling and startScroll are given negated distances, so lastScrollY
     * - currY restores the wanted sign: justify with distance 10 starts a scroll to -10, currY
     * falls from 0 to -10, and the deltas add 10 to scrollingOffset.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // A fling settles with justify, which starts a new scroll with flinging cleared, so
            // the end of that scroll reaches finishScrolling.
            if (more && !scroller.isFinished()) {
                animationHandler.postDelayed(this, FRAME_DELAY);
            } else if (flinging) {
                flinging = false;
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any running fling or settle, so the finger catches the wheel where
                // it is.
                scroller.forceFinished(true);
                animationHandler.removeCallbacks(scrollStep);
                flinging = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous Y minus the current one, so its negation is positive
                // when the finger moves down, the same sign as scrollingOffset.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // A wide bound, so the fling is stopped by its velocity running out; the first and
                // last items are enforced in doScroll.
                int maxY = 0x7FFFFFF;
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -maxY, maxY);
                flinging = true;
                startScrolling();
                animationHandler.postDelayed(scrollStep, FRAME_DELAY);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int itemHeight = getItemHeight();
                int distance = (int) e.getY() - getHeight() / 2;
                // Rounds the tap's distance from the middle to the nearest item. With itemHeight
                // 36 and height 180, a tap at y 140 gives distance 50 and (50 + 18) / 36 = 1, the
                // next item; a tap at y 100 gives 28 / 36 = 0, the current item. Listeners are
                // told, but currentItem stays.
                int shift = (distance + (distance > 0 ? itemHeight / 2 : -itemHeight / 2)) / itemHeight;
                int index = currentItem + shift;
                if (viewAdapter != null && index >= 0 && index < viewAdapter.getItemsCount()) {
                    for (OnWheelClickedListener listener : clickingListeners) {
                        listener.onItemClicked(WheelView.this, index);
                    }
                }
                return true;
            }
        });
        centerPaint.setColor(Color.parseColor("#14000000"));
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        // A stroke of one dp, in pixels.
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * Sets how many items are shown at once (an odd count keeps the current item in the middle)
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // Detaching from the old adapter stops its changes from relaying out this wheel.
        // currentItem is kept and is clamped on the next build.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes the item at index the current one; an index out of the adapter's range is ignored
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        if (index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        // Listeners hear only real changes. scrollingOffset is zeroed here, but doScroll writes
        // its own remainder afterwards.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            scrollingOffset = 0;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /** keeps the current item inside a changed adapter's range */
    private int validCurrentItem() {
        int count = itemsCount();
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        return currentItem;
    }

    private int getItemHeight() {
        // All items are taken to be as tall as the first measured one.
        if (itemsLayout.getChildCount() > 0 && itemsLayout.getChildAt(0).getMeasuredHeight() > 0) {
            return itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        return (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    /** fills itemsLayout with the visible items and one more on each side, and measures it */
    private void buildItems(int width) {
        // With visibleItems 5 and currentItem 10, half is 3, so items 7 to 13 are built: seven
        // views, one hidden beyond each edge so that a partly scrolled wheel shows no gap.
        int half = visibleItems / 2 + 1;
        int center = validCurrentItem();
        firstItem = center - half;
        List<View> old = new ArrayList<>();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            old.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        int count = itemsCount();
        for (int i = firstItem; i <= center + half; i++) {
            // Old children are handed back to the adapter in order as convert views.
            View convert = old.isEmpty() ? null : old.remove(0);
            View item = null;
            if (viewAdapter != null) {
                item = i >= 0 && i < count ? viewAdapter.getItem(i, convert, itemsLayout)
                        : viewAdapter.getEmptyItem(convert, itemsLayout);
            }
            // Without an adapter, or when it returns null, a blank view of the default height
            // holds the slot.
            if (item == null) {
                item = new View(getContext());
                item.setMinimumHeight(getItemHeight());
            }
            // addView throws for a view that still has a parent, so a view the adapter returns
            // from elsewhere is detached first.
            if (item.getParent() != null) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            itemsLayout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // An exact width makes the items fill the wheel; with no width, the items report their
        // natural width for onMeasure.
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // The layout is never attached, so it is measured and laid out here by hand, with
        // unlimited height so that every item gets its full height.
        itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Items are built first so that a wrap_content width can use their natural width.
        buildItems(widthMode == MeasureSpec.EXACTLY ? widthSize : 0);
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.max(itemsLayout.getMeasuredWidth(), getSuggestedMinimumWidth());
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        // Height is item height times visibleItems, resolved against the parent's spec: at 72 px
        // per item, five items ask for 360 px.
        int height = resolveSize(getItemHeight() * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsCount() == 0) {
            return;
        }
        // Rebuilt on every frame because scrolling can change currentItem between draws.
        buildItems(getWidth());
        int itemHeight = getItemHeight();
        int centerTop = (getHeight() - itemHeight) / 2;
        canvas.drawRect(0, centerTop, getWidth(), centerTop + itemHeight, centerPaint);

        canvas.save();
        // The shift that brings the current item's top to centerTop, moved by scrollingOffset.
        // With height 360, itemHeight 72 and currentItem - firstItem 3: centerTop is 144 and top
        // is 216 - 144 = 72, so the current item lands at y 144; a 20 px drag down gives top 52
        // and moves every item 20 px lower.
        int top = (currentItem - firstItem) * itemHeight - centerTop - scrollingOffset;
        canvas.translate(0, -top);
        itemsLayout.draw(canvas);
        canvas.restore();

        // The lines are drawn after the items so that they stay on top of the text.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel still takes the touch, so nothing beneath it reacts.
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Keeps a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // The detector runs first, so a fling it detects on this same ACTION_UP has already set
        // flinging, and the wheel is not justified under it.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
            justify();
        }
        return true;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Moves the wheel by delta pixels; each full item height passed makes the next item current.
     * At the first and the last item the wheel stops.
     */
    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        scrollingOffset += delta;
        // Integer division truncates toward zero. With itemHeight 72, currentItem 4 and offset
        // 150: shift 2, pos 2, remainder 6. With currentItem 1 and offset 200: pos -1 is clamped
        // to 0, shift becomes 1, the remainder 128 is cut to 36 below.
        int shift = scrollingOffset / itemHeight;
        int pos = currentItem - shift;
        if (pos < 0) {
            shift = currentItem;
            pos = 0;
        } else if (pos >= count) {
            shift = currentItem - count + 1;
            pos = count - 1;
        }
        int offset = scrollingOffset - shift * itemHeight;
        if (pos != currentItem) {
            // Notifies the change listeners while the drag is still going on.
            setCurrentItem(pos);
        }
        // past the ends, the wheel gives at most half an item
        if (pos == 0 && offset > itemHeight / 2) {
            offset = itemHeight / 2;
        } else if (pos == count - 1 && offset < -itemHeight / 2) {
            offset = -itemHeight / 2;
        }
        scrollingOffset = offset;
        invalidate();
    }

    /** Turns the wheel to the item nearest the middle */
    private void justify() {
        int itemHeight = getItemHeight();
        int offset = scrollingOffset;
        int count = itemsCount();
        boolean canPrevious = currentItem > 0;
        boolean canNext = currentItem < count - 1;
        int distance;
        // An offset past half an item finishes the move onto the neighbour; otherwise the wheel
        // goes back. With itemHeight 72, an offset of 50 gives distance 22, and doScroll turns the
        // full 72 into the previous item; an offset of 20 gives -20.
        if (offset > itemHeight / 2 && canPrevious) {
            distance = itemHeight - offset;
        } else if (offset < -itemHeight / 2 && canNext) {
            distance = -itemHeight - offset;
        } else {
            distance = -offset;
        }
        // Already aligned: the scroll ends at once, without an animation.
        if (distance == 0) {
            finishScrolling();
            return;
        }
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, -distance, SETTLE_DURATION);
        animationHandler.postDelayed(scrollStep, FRAME_DELAY);
    }

    private void finishScrolling() {
        // The offset is dropped and listeners hear of the end only if a scroll had started.
        if (scrollingOffset != 0) {
            scrollingOffset = 0;
            invalidate();
        }
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
