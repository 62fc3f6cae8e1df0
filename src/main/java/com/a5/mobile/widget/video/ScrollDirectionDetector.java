package com.a5.mobile.widget.video;

/**
 * Tells which way a list scrolls, from its first visible item and that item's top, and reports
 * each change of direction.
 */
public class ScrollDirectionDetector {

    public enum ScrollDirection {
        UP, DOWN
    }

    public interface OnDetectScrollListener {
        void onScrollDirectionChanged(ScrollDirection scrollDirection);
    }

    private final OnDetectScrollListener listener;
    private int oldTop;
    private int oldFirstVisibleItem;
    private ScrollDirection oldScrollDirection = null;

    public ScrollDirectionDetector(OnDetectScrollListener listener) {
        this.listener = listener;
    }

    public void detectScroll(PositionDetector positionDetector) {
        int firstVisibleItem = positionDetector.findFirstVisiblePosition();
        int top = positionDetector.getFirstChildTop();
        if (firstVisibleItem == oldFirstVisibleItem) {
            if (top > oldTop) {
                onScrollDown();
            } else if (top < oldTop) {
                onScrollUp();
            }
        } else if (firstVisibleItem < oldFirstVisibleItem) {
            onScrollDown();
        } else {
            onScrollUp();
        }
        oldTop = top;
        oldFirstVisibleItem = firstVisibleItem;
    }

    /** the content moves down: the user goes back up the list */
    private void onScrollDown() {
        if (oldScrollDirection != ScrollDirection.DOWN) {
            oldScrollDirection = ScrollDirection.DOWN;
            listener.onScrollDirectionChanged(ScrollDirection.DOWN);
        }
    }

    private void onScrollUp() {
        if (oldScrollDirection != ScrollDirection.UP) {
            oldScrollDirection = ScrollDirection.UP;
            listener.onScrollDirectionChanged(ScrollDirection.UP);
        }
    }
}
