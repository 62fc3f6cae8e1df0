package com.a5.mobile.lib.base.util;

import com.a5.mobile.lib.network.datamodellib.DataModellib;
import com.lorrevo.log.Log;

/**
 * Every method does nothing unless the data model library reports debug mode.
 */
@SuppressWarnings("rawtypes")
public class LogUtils {

    private static final String TAG = "LogUtils";

    /**
     * The Class overloads always log under the tag "LogUtils", with the simple class name in the
     * message. The String overloads use the caller's tag.
     */
    public static final void error(Class clazz, String msg) {
        if (DataModellib.getInstance().isDebug()) {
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
            Log.e(TAG, ">>>>>>>>>>>" + clazz.getSimpleName() + " ", tr);
        }
    }
}
