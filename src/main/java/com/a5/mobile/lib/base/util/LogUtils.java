/*
 * Debug-gated logging: every method checks DataModellib.getInstance().isDebug() on each call and
 * writes nothing when it returns false. The Class overloads pass the fixed tag "LogUtils" and
 * prefix the message with a marker and the class's simple name. The String overloads pass the
 * caller's tag and message unchanged.
 */
package com.a5.mobile.lib.base.util;

import com.a5.mobile.lib.network.datamodellib.DataModellib;
import com.lorrevo.log.Log;

@SuppressWarnings("rawtypes")
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static final void error(Class clazz, String msg) {
        if (DataModellib.getInstance().isDebug()) {
            // For example, error(Foo.class, "x") passes tag "LogUtils" and message ">>>>>>>>>>>Foo
            // x" to Log.e.
            Log.e(TAG, ">>>>>>>>>>>" + clazz.getSimpleName() + " " + msg);
        }
    }

    public static final void warn(Class clazz, String msg) {
        if (DataModellib.getInstance().isDebug()) {
            Log.w(TAG, ">>>>>>>>>>>" + clazz.getSimpleName() + " " + msg);
        }
    }

    public static final void debug(Class clazz, String msg) {
        if (DataModellib.getInstance().isDebug()) {
            Log.d(TAG, ">>>>>>>>>>>" + clazz.getSimpleName() + " " + msg);
        }
    }

    public static final void error(String tag, String msg) {
        if (DataModellib.getInstance().isDebug()) {
            Log.e(tag, msg);
        }
    }

    public static final void debug(String tag, String msg) {
        if (DataModellib.getInstance().isDebug()) {
            Log.d(tag, msg);
        }
    }

    public static final void warn(String tag, String msg) {
        if (DataModellib.getInstance().isDebug()) {
            Log.w(tag, msg);
        }
    }

    public static final void error(Class clazz, String msg, Throwable tr) {
        if (DataModellib.getInstance().isDebug()) {
            Log.e(TAG, ">>>>>>>>>>>" + clazz.getSimpleName() + " " + msg, tr);
        }
    }

    public static final void error(Class<?> clazz, Throwable tr) {
        if (DataModellib.getInstance().isDebug()) {
            // The message is just the marker, the class name and a space; the Throwable is passed
            // separately.
            Log.e(TAG, ">>>>>>>>>>>" + clazz.getSimpleName() + " ", tr);
        }
    }

    /**
     * Callers write these under other names; each goes to the matching method above.
     */
    public static final void logError(Class clazz, String msg) {
        error(clazz, msg);
    }

    public static final void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static final void errorForClass(Class clazz, String msg) {
        error(clazz, msg);
    }

    public static final void logException(Class<?> clazz, Throwable tr) {
        error(clazz, tr);
    }

    public static final void log(Class clazz, String msg) {
        debug(clazz, msg);
    }

    public static final void log(String tag, String msg) {
        debug(tag, msg);
    }

    /**
     * Writes at debug level, not info level.
     */
    public static final void info(String tag, String msg) {
        debug(tag, msg);
    }
}
