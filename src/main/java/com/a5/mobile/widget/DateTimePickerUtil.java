/*
 * Static helpers that show a date picker or a time picker and report the choice as epoch
 * milliseconds. The date picker opens on a default date held in static fields, which a
 * selectedDate string split on "-" can replace; the picked date is returned at local midnight. The
 * time picker opens on the current hour and minute in 24-hour mode and returns today's date with
 * the picked time.
 */
package com.a5.mobile.widget;

import android.app.Activity;
import android.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.LogUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间选择工具类, 封装简单日期/时间选择器
 */

public class DateTimePickerUtil {


    /**
     * Shared by all calls; a parsed selectedDate overwrites them, so later calls without one open
     * on the last parsed date.
     */
    private static int defaultYear = 1995;
    private static int defaultMonth = Calendar.JANUARY;
    private static int defaultDay = 15;

    /**
     * Private so the class is used only through its static methods.
     */
    private DateTimePickerUtil() {
    }

    public interface OnDateTimeSetListener {
        void onDateTimeSet(long date);
    }

    public static void showDatePicker(Activity activity, final OnDateTimeSetListener listener, FragmentManager fragmentManager) {
        // The string passed here as selectedDate contains no "-", so the picker opens on the
        // stored default date.
        showDatePickerOnDate(activity, listener, fragmentManager, "date_picker");
    }

    public static void showDatePickerOnDate(Activity activity, final OnDateTimeSetListener listener, FragmentManager fragmentManager, String selectedDate) {
        showDatePickerWithTag(activity, listener, fragmentManager, "date_picker", selectedDate);
    }

    public static void showDatePickerWithTag(Activity activity, final OnDateTimeSetListener listener, FragmentManager fragmentManager, String tag, String selectedDate) {

        // The first three parts are read as year, month and day, and the month is lowered by one
        // because Calendar months start at 0, e.g. a month part of 3 becomes 2. Fewer than three
        // parts leaves the defaults, and a part that is not a number throws NumberFormatException.
        if (!TextUtils.isEmpty(selectedDate) && selectedDate.contains("-")) {
            String[] array = selectedDate.split("-");
            if (array.length > 2) {
                defaultYear = Integer.parseInt(array[0]);
                defaultMonth = Integer.parseInt(array[1]) - 1;
                defaultDay = Integer.parseInt(array[2]);
            }
        }

        // The current date is only logged; the dialog opens on the default date.
        Calendar calendar = Calendar.getInstance();

        int nowYear = calendar.get(Calendar.YEAR);
        LogUtils.info("DatePickerDialog", "年：" + nowYear);
        int nowMonth = calendar.get(Calendar.MONTH);
        LogUtils.info("DatePickerDialog", "月：" + nowMonth);
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        LogUtils.info("DatePickerDialog", "日：" + nowDay);

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                if (listener != null) {
                    // Builds the picked day at 00:00:00.000 local time, so the result is that
                    // day's start in epoch milliseconds.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    listener.onDateTimeSet(calendar.getTime().getTime());
                }
            }
        },
                defaultYear,
                defaultMonth,
                defaultDay);

        int color = ContextCompat.getColor(activity, R.color.new_blue_color);
        datePickerDialog.setAccentColor(color);
        datePickerDialog.autoDismiss(false);

        datePickerDialog.show(fragmentManager, tag);

    }

    public static void showTimePicker(final OnDateTimeSetListener listener, FragmentManager fragmentManager) {
        showTimePickerWithTag(listener, fragmentManager, "time_picker");
    }

    public static void showTimePickerWithTag(final OnDateTimeSetListener listener, FragmentManager fragmentManager, String tag) {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on the current time, and the final true selects 24-hour mode.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
                if (listener != null) {
                    Calendar ca = Calendar.getInstance();
                    // Keeps today's date and replaces only the time fields, so the result is the
                    // picked time on the current day.
                    ca.setTime(new Date());
                    ca.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    ca.set(Calendar.MINUTE, minute);
                    ca.set(Calendar.SECOND, second);
                    ca.set(Calendar.MILLISECOND, 0);
                    listener.onDateTimeSet(ca.getTime().getTime());

                }
            }
        }, hour, minute, true);
        timePickerDialog.setThemeDark(false);
        timePickerDialog.show(fragmentManager, tag);
    }
}
