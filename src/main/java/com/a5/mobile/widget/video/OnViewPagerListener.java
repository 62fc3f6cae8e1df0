/*
 * Page events from MyLayoutManager: a page released going forward or back, and a page selected.
 */
package com.a5.mobile.widget.video;

public interface OnViewPagerListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isLast);
}
