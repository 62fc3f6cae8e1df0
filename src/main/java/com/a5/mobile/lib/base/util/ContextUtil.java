/*
 * Hands out one process-wide Context: getContext fills the static field lazily by asking
 * ActivityThread for the current Application through reflection, then keeps that value for later
 * calls.
 */
package com.a5.mobile.lib.base.util;

import android.app.Application;
import android.content.Context;

/**
 * 全局的Application Context
 */
public class ContextUtil {

    private static Context context;

    private ContextUtil() {
    }

    /**
     * 没有调用过init时, 取当前进程的Application
     */
    public static Context getContext() {
        if (context == null) {
            try {
                // Reflection is needed because ActivityThread is hidden API; any failure leaves
                // the field null, so the next call tries again.
                context = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                // no application yet
            }
        }
        return context;
    }
}
