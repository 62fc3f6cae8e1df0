/*
 * Formats millisecond timestamps as text; the two fixed-pattern helpers both delegate to
 * formatTime, which uses the default locale and the default time zone.
 */
package com.a5.mobile.lib.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化(毫秒时间戳)
 */
public class DateUtils {

    private DateUtils() {
    }

    public static String formatTime(String pattern, long timeMillis) {
        // A new SimpleDateFormat is built on each call, so no formatter is shared between threads;
        // an invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * 例如 03-08 14:05
     */
    public static String formatMonthDayTime(long timeMillis) {
        return formatTime("MM-dd HH:mm", timeMillis);
    }

    /**
     * 例如 2018-03-08 14:05:09
     */
    public static String formatFullDateTime(long timeMillis) {
        return formatTime("yyyy-MM-dd HH:mm:ss", timeMillis);
    }
}
