package com.a5.mobile.widget;

/**
 * 提供每一页图标、标题等信息的适配器
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    /**
     * Get icon representing the page at {@code index} in the adapter - image url
     */
    String getIconUrl(int index);

    /**
     * 获取某一页的标题
     *
     * @param index 位置
     * @return 返回标题字符串
     */
    String getTitle(int index);

    /**
     * 获取某一页的ContentDescription
     *
     * @param index 位置
     * @return 返回标题字符串
     */
    String getContentDescription(int index);

    // From PagerAdapter
    int getCount();
}
