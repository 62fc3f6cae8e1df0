/*
 * Counts rapid taps on a view and opens EggShellActivity on the fifth tap when each tap follows
 * the previous one within one second; the count and last tap time live in this listener instance.
 */
package com.a5.mobile.eggshell;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.a5.mobile.activity.eggshell.EggShellActivity;

/**
 * 进入彩蛋的点击事件监听器
 */
public class EggShellClickListener implements View.OnClickListener {

    // 最后一次点击的时间
    private long lastClickTime = 0;
    // 点击次数
    private int clickCount = 0;


    @Override
    public void onClick(View v) {
        long currentClickTime = SystemClock.elapsedRealtime();  //elapsedRealtime()开机到现在的时间，包括休眠

        // 两次点击间隔大于1秒，重新记时
        if (currentClickTime - lastClickTime > 1000) {
            // A gap over 1000 ms starts a new run at 1, so a slow tap counts as the first of five.
            clickCount = 1;
        } else {
            // 间隔小于1秒，则点击次数递增1
            clickCount++;
        }

        // 连点5次进入小彩蛋
        if (5 == clickCount) {
            Intent intent = new Intent(v.getContext(), EggShellActivity.class);
            v.getContext().startActivity(intent);
            // 记得置0
            clickCount = 0;
        }

        lastClickTime = currentClickTime;
    }

}
