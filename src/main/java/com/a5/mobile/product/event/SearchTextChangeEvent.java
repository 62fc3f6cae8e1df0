/*
 * Event payload for a changed search text, with a flag recording whether the text came from
 * history; the one-argument constructor sets that flag to false.
 */
package com.a5.mobile.product.event;

/**
 * 搜索Text变化事件
 */
public class SearchTextChangeEvent {

    private String text;
    private boolean fromHistory;

    /**
     * Shortcut for text typed fresh: equivalent to calling the two-argument constructor with
     * false.
     */
    public SearchTextChangeEvent(String text) {
        this.fromHistory = false;
        this.text = text;
    }

    public SearchTextChangeEvent(String text, boolean fromHistory) {
        this.text = text;
        this.fromHistory = fromHistory;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isFromHistory() {
        return fromHistory;
    }

    public void setFromHistory(boolean fromHistory) {
        this.fromHistory = fromHistory;
    }
}
