package com.a5.mobile.lib.base.util;

import android.content.Context;

/**
 * 进程监控: 应用退出时停止
 */
public class ProcessMonitor {

    private ProcessMonitor() {
    }

    public static void stop(Context context) {
        // Nothing is monitored in this build, so there is nothing to stop.
    }
}
