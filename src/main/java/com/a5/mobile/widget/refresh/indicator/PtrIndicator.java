package com.a5.mobile.widget.refresh.indicator;

/**
 * Where the pulled view stands: its offset (positive pulls the header down, negative pulls the
 * footer up), and how far that is of the header's or footer's height.
 */
public class PtrIndicator {

    public static final int POS_START = 0;

    private int currentPos = 0;
    private int lastPos = 0;
    private int headerHeight;
    private int footerHeight;
    private float ratioOfHeightToRefresh = 1.2f;
    private float resistance = 1.7f;
    private boolean underTouch;

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public void setFooterHeight(int footerHeight) {
        this.footerHeight = footerHeight;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public int getFooterHeight() {
        return footerHeight;
    }

    public float getResistance() {
        return resistance;
    }

    public void setResistance(float resistance) {
        this.resistance = resistance;
    }

    public void setRatioOfHeightToRefresh(float ratio) {
        ratioOfHeightToRefresh = ratio;
    }

    public int getCurrentPosY() {
        return currentPos;
    }

    public int getLastPosY() {
        return lastPos;
    }

    public void setCurrentPos(int pos) {
        lastPos = currentPos;
        currentPos = pos;
    }

    public boolean isInStartPosition() {
        return currentPos == POS_START;
    }

    public boolean hasLeftStartPosition() {
        return currentPos != POS_START;
    }

    public boolean isUnderTouch() {
        return underTouch;
    }

    public void setUnderTouch(boolean underTouch) {
        this.underTouch = underTouch;
    }

    private int heightOfPulled() {
        return currentPos >= 0 ? headerHeight : footerHeight;
    }

    /** The pulled distance as a share of the header's (or footer's) height */
    public float getCurrentPercent() {
        int height = heightOfPulled();
        return height == 0 ? 0 : Math.abs(currentPos) * 1f / height;
    }

    /** Whether the pull has gone far enough to refresh (or load more) on release */
    public boolean isOverOffsetToRefresh() {
        int height = heightOfPulled();
        return height > 0 && Math.abs(currentPos) >= (int) (height * ratioOfHeightToRefresh);
    }
}
