/*
 * Each call writes to the Android log first, then hands the same tag and text to keep, which
 * stores it only if LogHelper.init has already run. Lines logged before that reach logcat alone.
 * The alias methods only forward to d, w or e, so the stored text and the log level come from
 * those three.
 */
package com.lorrevo.log;

/**
 * The app's log: writes to the Android log and, once LogHelper is initialised, keeps each line in
 * the log database. debug/print/log are debug lines, error/logException error lines, warn
 * warnings.
 */
public class Log {

    public static void d(String tag, String msg) {
        // String.valueOf sends the text "null" to logcat for a null msg, while keep still receives
        // the raw null.
        android.util.Log.d(tag, String.valueOf(msg));
        keep(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
        keep(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
        keep(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, String.valueOf(msg), tr);
        // For an IOException with message "x", the database row reads "msg: java.io.IOException:
        // x". The stack trace goes only to logcat.
        keep(tag, msg + (tr == null ? "" : ": " + tr));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void print(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void logException(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    /**
     * A null instance means init has not run, and the line is dropped from the database.
     */
    private static void keep(String tag, String msg) {
        LogHelper helper = LogHelper.getInstance();
        if (helper != null) {
            helper.write(tag, msg);
        }
    }
}
