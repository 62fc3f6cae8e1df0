/*
 * Tracks which child of a scrolling list is the main, mostly visible item and reports each change
 * through Callback, deactivating the previously reported item, when there is one, before
 * activating the new one. During scrolling, onScroll first feeds the ScrollDirectionDetector,
 * which reports back through onScrollDirectionChanged. It then compares the current item only with
 * its single neighbour in the scroll direction, switching when the current item drops below 70
 * percent and the neighbour reaches it. When scrolling stops, onScrollStateIdle scans the visible
 * children and picks the most visible one above 70 percent. Both paths share the current and last
 * index and view fields, and both skip the callback when the choice equals the last reported item.
 */
package com.a5.mobile.widget.video;

import android.util.Log;
import android.view.View;

/**
 * Provide functionality to locate most visible view in a list based on ScrollDirection.
 */
public class VisibleItemLocator implements ScrollDirectionDetector.OnDetectScrollListener {
    private static final String TAG = "VideoManager";
    /**
     * Percent of an item's area that must be visible. onScroll switches at 70 or more, while the
     * idle scans need strictly more than 70.
     */
    private static final int VISIBLE_PERCENT_THRESHOLD = 70;

    /**
     * Created in the constructor with this object as its listener, so direction changes arrive
     * through onScrollDirectionChanged.
     */
    private final ScrollDirectionDetector scrollDetector;

    // Index and view of the current most visible item and of the one last reported to the callback.
    private int currentIndex = 0;
    private int lastIndex = 0;
    private View currentView;
    private View lastView;

    // Candidate item found by the previous / next item lookup
    private int candidateIndex;
    private View candidateView;
    private int candidateVisibility;

    /**
     * Set true by onScroll when it switches to a candidate, and recomputed by each idle scan.
     * onScroll never sets it back to false, so a true value stays until an idle scan recomputes
     * it.
     */
    private boolean visibilityChanged;
    private Callback callback;
    /**
     * Starts as UP, so until the detector reports a direction, onScroll looks at the previous item
     * and the idle pass walks up from the bottom child.
     */
    private ScrollDirectionDetector.ScrollDirection scrollDirection = ScrollDirectionDetector.ScrollDirection.UP;
    /**
     * Result of the last idle scan. If no child passes the threshold, both keep the values from an
     * earlier scan.
     */
    private View mostVisibleView;
    private int mostVisibleIndex;

    public VisibleItemLocator(Callback callback) {
        scrollDetector = new ScrollDirectionDetector(this);
        this.callback = callback;
    }

    /**
     * Handles scroll events: the previous or next item, depending on the scroll direction,
     * becomes the current one once it is mostly visible while the current one is not.
     *
     * @param positionDetector positions and children of the list
     */
    public void onScroll(PositionDetector positionDetector) {
        // Called first so that any direction change the detector reports during this call is
        // already used by the switch below.
        scrollDetector.detectScroll(positionDetector);

        // The current item's visibility is measured before the lookup, and the candidate fields
        // are reset so a failed lookup leaves no stale neighbour behind.
        int currentVisibility = ViewCalculator.getVisibilityPercents(currentView);
        candidateView = null;
        candidateIndex = -1;
        candidateVisibility = 0;

        switch (scrollDirection) {
            case UP:
                findPreviousItem(positionDetector);
                break;
            case DOWN:
                findNextItem(positionDetector);
                break;
        }

        // Example: current at 60 percent and candidate at 75 switches. Current at 70 does not,
        // because the current item must be strictly below 70.
        boolean currentMostVisibleViewIsNotPlayed = shouldSwitchToCandidate(currentVisibility, candidateVisibility);

        if (currentMostVisibleViewIsNotPlayed && isCandidateAvailable()) {
            currentIndex = candidateIndex;
            currentView = candidateView;
            visibilityChanged = true;
        }

        // isSameAsLast keeps the callback from receiving the same index and view twice in a row.
        if (visibilityChanged && !isSameAsLast() /* don't return twice the same object*/) {
            if (isLastAvailable()) {
                // Previous video is still visible... Stop it
                callback.deactivateItem(lastView, lastIndex);
            }
            callback.activateItem(currentView, currentIndex);

            // Recorded so that the next change can deactivate this item.
            lastIndex = currentIndex;
            lastView = currentView;
        }
    }

    /**
     * Picks the most visible item once scrolling has stopped.
     */
    public void onScrollStateIdle(PositionDetector positionDetector) {
        int firstVisibleItem = positionDetector.findFirstVisiblePosition();
        int lastVisibleItem = positionDetector.findLastVisiblePosition();
        View actualMostVisibleView;
        switch (scrollDirection) {
            case UP:
                // Scrolling up: the scan starts at the last child and walks toward the top.
                int bottomViewsAbsoluteIndex = (positionDetector.getChildCount() - 1);
                actualMostVisibleView = positionDetector.getChildAt(bottomViewsAbsoluteIndex);
                int bottomViewVisibilityPercents = ViewCalculator.getVisibilityPercents(actualMostVisibleView);
                bottomToTopMostVisibleItem(positionDetector, bottomViewVisibilityPercents, actualMostVisibleView);
                break;
            case DOWN:
                // It is needed for getting top view's absolute position, which is in another coordinate system
                int visibleItemsOnScreen = lastVisibleItem - firstVisibleItem + 1;
                // Example: 5 children, first visible position 10, last 12. That gives three items
                // on screen, so the scan starts at child 5 - 3 = 2, and that child is given
                // position 10.
                int topViewsAbsoluteIndex = (positionDetector.getChildCount() - visibleItemsOnScreen);
                actualMostVisibleView = positionDetector.getChildAt(topViewsAbsoluteIndex);
                int topViewVisibilityPercents = ViewCalculator.getVisibilityPercents(actualMostVisibleView);
                topToBottomMostVisibleItem(positionDetector, topViewVisibilityPercents, actualMostVisibleView);
                break;
            default:
                throw new RuntimeException("not handled mScrollDirection " + scrollDirection);
        }

        // Only a scan that found an item differing from the current one in both index and view
        // moves the current item.
        if (visibilityChanged) {
            currentIndex = mostVisibleIndex;
            currentView = mostVisibleView;

            if (!isSameAsLast() /* don't return twice the same object*/) {
                if (isLastAvailable()) {
                    // Previous video is still visible... Stop it
                    callback.deactivateItem(lastView, lastIndex);
                }
                callback.activateItem(currentView, currentIndex);

                lastIndex = currentIndex;
                lastView = currentView;
            }
        }
    }

    @Override
    public void onScrollDirectionChanged(ScrollDirectionDetector.ScrollDirection scrollDirection) {
        Log.v(TAG, "onScrollDirectionChanged, scrollDirection " + scrollDirection);
        this.scrollDirection = scrollDirection;
    }

    /**
     * Takes the child directly above the current view as the candidate, with index currentIndex -
     * 1. Nothing is stored when the current index is 0, or when the current view is the first
     * child or is no longer a child.
     */
    private void findPreviousItem(PositionDetector positionDetector) {
        int previousItemVisibilityPercents = 0;

        int previousItemIndex = currentIndex - 1;
        Log.v(TAG, "findPreviousItem, previousItemIndex " + previousItemIndex);
        if (previousItemIndex >= 0) {
            final int indexOfCurrentView = positionDetector.indexOfChild(currentView);
            Log.v(TAG, "findPreviousItem, indexOfCurrentView " + indexOfCurrentView);
            if (indexOfCurrentView > 0) {// indexOfCurrentView is still attached to listView
                // The child above the current view is the previous item.
                View previousView = positionDetector.getChildAt(indexOfCurrentView - 1);
                Log.v(TAG, "findPreviousItem, previous " + previousItemIndex + ", previousView " + previousView);
                previousItemVisibilityPercents = ViewCalculator.getVisibilityPercents(previousView);
                candidateIndex = previousItemIndex;
                candidateView = previousView;
                candidateVisibility = previousItemVisibilityPercents;
            } else {
                Log.v(TAG, "findPreviousItem, current view is no longer attached to listView");
            }
        }
        Log.v(TAG, "findPreviousItem, previousItemVisibilityPercents " + previousItemVisibilityPercents);
    }

    /**
     * Takes the child directly below the current view as the candidate, with index currentIndex +
     * 1. A null child is treated as the end of the list and leaves the candidate unset.
     */
    private void findNextItem(PositionDetector positionDetector) {
        int nextItemVisibilityPercents = 0;

        int nextItemIndex = currentIndex + 1;
        Log.v(TAG, "findNextItem, nextItemIndex " + nextItemIndex);

        int currentViewIndexInListView = positionDetector.indexOfChild(currentView);
        if (currentViewIndexInListView >= 0) {// still exist in the listView
            int nextViewIndexInListView = currentViewIndexInListView + 1;
            View nextView = positionDetector.getChildAt(nextViewIndexInListView);
            if (nextView != null) {
                nextItemVisibilityPercents = ViewCalculator.getVisibilityPercents(nextView);
                candidateIndex = nextItemIndex;
                candidateView = nextView;
                candidateVisibility = nextItemVisibilityPercents;
            } else {
                Log.v(TAG, "findNextItem, nextView null. There is no view next to current");
            }
        } else {
            Log.v(TAG, "findNextItem, current view is no longer attached to listView");
        }
        Log.v(TAG, "findNextItem, nextItemVisibilityPercents " + nextItemVisibilityPercents);
    }

    /**
     * Walks the children from the given view up to child 0, counting the adapter position down
     * from the last visible position. It keeps the child with the highest visibility above 70
     * percent. On ties the lower child wins, because only a strictly higher value replaces it. The
     * parameter currentView is the starting child, while this.currentView is the field.
     */
    private void bottomToTopMostVisibleItem(PositionDetector positionDetector, int visibilityPercents, View currentView) {
        int currentItemVisibilityPercents;
        int mostVisiblePercents = 0;
        int lastVisibleItem = positionDetector.findLastVisiblePosition();
        for (int i = positionDetector.indexOfChild(currentView); i >= 0; i--) {
            Log.v(TAG, "bottomToTopMostVisibleItem, indexOfCurrentView " + i);
            View currentItem = positionDetector.getChildAt(i);
            currentItemVisibilityPercents = ViewCalculator.getVisibilityPercents(currentItem);
            Log.v(TAG, "bottomToTopMostVisibleItem, currentItemVisibilityPercents " + currentItemVisibilityPercents);
            if (currentItemVisibilityPercents > mostVisiblePercents
                    && currentItemVisibilityPercents > VISIBLE_PERCENT_THRESHOLD) {
                mostVisiblePercents = currentItemVisibilityPercents;
                mostVisibleIndex = lastVisibleItem;
                mostVisibleView = currentItem;
            }
            lastVisibleItem--;
        }
        // Marks a change only when both the index and the view differ from the current ones.
        visibilityChanged = mostVisibleIndex != currentIndex && mostVisibleView != this.currentView;
    }

    /**
     * Same scan as bottomToTopMostVisibleItem, but runs from the given child to the last one and
     * counts positions up from the first visible position. On ties the upper child wins.
     */
    private void topToBottomMostVisibleItem(PositionDetector positionDetector, int visibilityPercents, View currentView) {
        int currentItemVisibilityPercents;
        int firstVisibleItem = positionDetector.findFirstVisiblePosition();
        int mostVisiblePercents = 0;
        for (int i = positionDetector.indexOfChild(currentView); i < positionDetector.getChildCount(); i++) {
            View currentItem = positionDetector.getChildAt(i);
            currentItemVisibilityPercents = ViewCalculator.getVisibilityPercents(currentItem);

            if (currentItemVisibilityPercents > mostVisiblePercents
                    && currentItemVisibilityPercents > VISIBLE_PERCENT_THRESHOLD) {
                mostVisiblePercents = currentItemVisibilityPercents;
                mostVisibleIndex = firstVisibleItem;
                mostVisibleView = currentItem;
            }
            firstVisibleItem++;
        }
        visibilityChanged = mostVisibleIndex != currentIndex && mostVisibleView != this.currentView;
    }

    private boolean isCandidateAvailable() {
        // A candidateIndex of -1 is the reset value set by onScroll, meaning the lookup stored
        // nothing.
        boolean available = candidateIndex != -1 && candidateView != null;
        Log.v(TAG, "isAvailable " + available);
        return available;
    }
    private boolean isLastAvailable() {
        boolean available = lastIndex != -1 && lastView != null;
        Log.v(TAG, "isAvailable " + available);
        return available;
    }
    /**
     * Switch only when the current item is below the threshold and the candidate is at or above
     * it.
     */
    private boolean shouldSwitchToCandidate(int currentVisibility, int mostVisibleVisibility) {
        return currentVisibility < VISIBLE_PERCENT_THRESHOLD
                && mostVisibleVisibility >= VISIBLE_PERCENT_THRESHOLD;
    }

    private boolean isSameAsLast() {
        return lastIndex == currentIndex && lastView == currentView; // do not return the same object in callback
    }

    /**
     * On a change, calls arrive in pairs: deactivateItem for the last reported item when one
     * exists, then activateItem for the new one.
     */
    public interface Callback {
        // invokes when most visible view is showed
        void activateItem(View view, int position);

        // invokes when most visible ITEM is disappeared
        void deactivateItem(View view, int position);
    }
}
