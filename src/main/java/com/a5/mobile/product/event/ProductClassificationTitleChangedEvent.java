/*
 * Immutable-free holder for a new title string, carried as an event payload; the title can be read
 * and replaced after construction.
 */
package com.a5.mobile.product.event;

public class ProductClassificationTitleChangedEvent {

    private String title;
    /**
     * 构造器
     */
    public ProductClassificationTitleChangedEvent(String title) {
        this.title = title;
    }
    /**
     * 获取标题
     */
    public String getTitle() {
        return title;
    }
    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
