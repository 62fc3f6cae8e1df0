package com.a5.mobile.widget;

/**
 * Receives tab selection events; tapping the current tab again goes to onTabReselect.
 */
public interface OnTabSelectListener {
    /**
     * Tab选中之后的回调
     *
     * @param position 选中Tab的位置
     */
    void onTabSelect(int position);

    /**
     * Tab重复选中之后的回调
     *
     * @param position 选中Tab的位置
     */
    void onTabReselect(int position);
}
