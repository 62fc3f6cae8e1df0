/*
 * Forwards a click to onSingleClick only when more than 700 ms have passed since the last
 * forwarded click.
 */
package com.a5.mobile.lib.base.listener;

import android.view.View;

import java.util.Calendar;

/**
 * 点击事件监听者：防双击
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    /*** 最短允许的点击间隔===700毫秒 **/
    private static final int CLICK_INTERVAL_MS = 700;
    /*** 上次点击时间 **/
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Dropped clicks leave lastClickTime unchanged, so clicks at 1000, 1500 and 1800 ms pass,
        // drop, then pass.
        if (currentTime - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = currentTime;
            onSingleClick(v);
        }
    }

    /**
     * 点击事件
     */
    protected abstract void onSingleClick(View v);
}
