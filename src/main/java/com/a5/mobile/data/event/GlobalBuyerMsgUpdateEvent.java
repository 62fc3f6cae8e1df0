/*
 * Keeps one count, set at construction and readable only through getCount.
 */
package com.a5.mobile.data.event;

public class GlobalBuyerMsgUpdateEvent {
    private int mCount;
    public GlobalBuyerMsgUpdateEvent(int count) {
        this.mCount = count;
    }

    public int getCount() {
        return mCount;
    }
}
