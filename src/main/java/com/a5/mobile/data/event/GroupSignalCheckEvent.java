/*
 * Holds one private signal String with no setter, so it stays fixed after construction.
 */
package com.a5.mobile.data.event;

/**
 * 点击信号后跳转到分组左侧菜单签到，传递signal
 *
 */

public class GroupSignalCheckEvent {
    private String mSignal;

    public GroupSignalCheckEvent(String signal) {
        this.mSignal = signal;
    }

    public String getSignal() {
        return mSignal;
    }
}
