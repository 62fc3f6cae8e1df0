/*
 * Formats money amounts held in cents as yuan strings, formats percentages, parses numbers without
 * throwing, picks list minima and maxima, checks the shape of a phone number, and splits
 * millisecond durations into time units. Every method is static and keeps no state. The cent
 * formatters differ in whether they keep two decimals or trim zeros, and in which locale they use.
 */
package com.a5.mobile.lib.base.util;

import android.text.TextUtils;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtil {

    public final static String TAG = NumberUtil.class.getSimpleName();

    /**
     * 把以分为单位字符串 转换成以元为单位的字符串
     *
     * @param centFormatNumber 1002;
     * @return 10.02;
     */
    public static String formatCentStringToYuan(String centFormatNumber) {
        String amount= "0";
        try {
            // Rounds to two decimals, strips one trailing zero, and if the next digit is also
            // zero, strips the dot and the rest: 1002 gives "10.02", 1050 gives "10.5", 1000 gives
            // "10". Input that Double.valueOf cannot parse lands in the catch and gives "0".
            amount = String.format(Locale.ROOT, "%.2f", Double.valueOf(centFormatNumber) / 100.00);
            if ("0".equals(amount.substring(amount.length() - 1))) {
                amount = amount.substring(0, amount.length() - 1);
                if ("0".equals(amount.substring(amount.length() - 1))) {
                    amount = amount.substring(0, amount.indexOf("."));
                }
            }
        }
        catch (Exception e) {
            amount = "0";
        }
        return amount;
    }
    
    /**
     * format cents
     * 
     * @param cent
     *            number
     * @return format 00.00, trailing zeros removed
     */
    public static String formatCentsToYuan(long cent) {
        String amount = "0";
        try {
            // Same trimming as formatCentStringToYuan, applied to a long: 250 gives "2.5", 3000
            // gives "30", 7 gives "0.07".
            amount = String.format(Locale.ROOT, "%.2f", cent / 100.00);
            if ("0".equals(amount.substring(amount.length() - 1))) {
                amount = amount.substring(0, amount.length() - 1);
                if ("0".equals(amount.substring(amount.length() - 1))) {
                    amount = amount.substring(0, amount.indexOf("."));
                }
            }
        }
        catch (Exception e) {
            amount = "0";
        }
        return amount;
    }
    
    /**
     * format cents
     * 
     * @param cent
     *            number
     * @return format 00.00
     */
    public static String formatCentsFixed(long cent) {
        String amount;
        try {
            // Always keeps two decimals, so 250 gives "2.50"; unlike the trimming variants it
            // formats with the default locale, so the decimal separator follows the device.
            amount = String.format("%.2f", cent / 100.00);
        }
        catch (Exception e) {
            amount = String.valueOf(cent);
        }
        return amount;
    }
    
    /**
     * format cents
     * <p/>
     * not fixed two point digit example 1. 0 2. 250 == 2.5 3. 3000 == 30
     * 
     * @param cent
     *            number
     * @return format 00.00
     */
    public static String formatCentsTrimmed(long cent) {
        // Optional digits drop trailing zeros and the dot, so 250 gives "2.5", 3000 gives "30" and
        // 0 gives "0". The units digit is required, so 5 gives "0.05".
        DecimalFormat decimalFormat = new DecimalFormat("##0.##");
        return decimalFormat.format(cent / 100.00);
    }

    /**
     * @param rate double类型数,e.g. 0.201(原本应该是20.1%)
     * @return e.g. "20.1%"
     */
    public static String formatPercent(double rate){
        // The percent instance multiplies by 100 and adds the locale's percent sign, keeping at
        // most two fraction digits, so 0.201 gives "20.1%".
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMaximumFractionDigits(2);
        return numberFormat.format(rate);
    }

    /**
     * safety parse string to long, avoid numberFormatException
     * 
     * @param str
     * @return long number, can be 0 to default
     */
    public static long parseLongSafe(String str) {
        long longRet = 0;
        if (!TextUtils.isEmpty(str)) {
            // Everything from the first dot onward is cut off without rounding, so "12.9" gives
            // 12. ".5" leaves an empty string, which fails to parse and gives 0, as do non-numeric
            // text and values beyond the long range.
            if (str.contains(".")) {
                str = str.substring(0, str.indexOf("."));
            }
            try {
                longRet = Long.parseLong(str);
            }
            catch (Exception e) {
                // keep the default 0
            }
        }
        return longRet;
    }
    /**
     * safety parse string to int, avoid numberFormatException
     *
     * @param str
     * @return int number, can be 0 to default
     */
    public static int parseIntSafe(String str) {
        // Same truncation and fallback to 0 as parseLongSafe, but with the int range; str must be
        // non-null here.
        int intRet = 0;
        if (str.contains(".")) {
            str = str.substring(0, str.indexOf("."));
        }
        try {
            intRet = Integer.parseInt(str);
        }
        catch (Exception e) {
            // keep the default 0
        }
        return intRet;
    }
    
    /**
     * 截取到小数点后一位的数字（不四舍五入）
     * @param num
     * @return
     */
    public static String truncateToTwoDecimals(Double num){
        // Keeps the dot and exactly one digit after it with no rounding, so 3.14159 gives "3.1"
        // and 2.0 gives "2.0".
        String numStr= String.valueOf(num);
        int dotIndex=numStr.indexOf(".");
        return numStr.substring(0,dotIndex)+numStr.substring(dotIndex,dotIndex+2);
    }
    
    /*
     * 最小值
     */
    public static Long minLong(List<Long> vals) {
        Long result;
        // The first element seeds the running minimum and is compared again in the loop, which
        // leaves the result unchanged; a null or empty list gives 0.
        if (vals != null && vals.size() > 0) {
            long tmp = vals.get(0);
            for (Long val : vals) {
                tmp =  Math.min( tmp, val);
            }
            result = tmp;
        } else {
            result = 0l;
        }
        return result;
    }
    
    /*
     * 最大值
     */
    public static Long maxLong(List<Long> vals) {
        Long result;
        // Mirror of minLong with Math.max; a null or empty list gives 0.
        if (vals != null && vals.size() > 0) {
            long tmp = vals.get(0);
            for (Long val : vals) {
                tmp =  Math.max( tmp, val);
            }
            result = tmp;
        } else {
            result = 0l;
        }
        return result;
    }
    
    /*
     * 最小值
     */
    public static Double minDouble(List<Double> vals) {
        Double result;
        // Same seeding as minLong, but on boxed doubles; a null or empty list gives 0.0.
        if (vals != null && vals.size() > 0) {
            result = vals.get(0);
            for (Double val : vals) {
                result = Math.min(result.doubleValue(), val.doubleValue());
            }
        } else {
            result = 0.0;
        }
        return result;
    }
    
    /*
     * 最大值
     */
    public static Double maxDouble(List<Double> vals) {
        Double result;
        if (vals != null && vals.size() > 0) {
            result = vals.get(0);
            for (Double val : vals) {
                result = Math.max(result.doubleValue(), val.doubleValue());
            }
        } else {
            result = 0.0;
        }
        return result;
    }

    public static boolean isPhoneNumber(String value){
        // Accepts exactly eleven digits that start with 1 and whose second digit is 3 to 9, e.g.
        // 13812345678.
        Pattern p = Pattern.compile("^1[3-9][0-9]\\d{8}$");
        Matcher m = p.matcher(value);
        return m.matches();
    }


    /**
     * 拆分毫秒数到时（含天数）、分、秒及十分之一秒
     */
    public static long[] splitCountdownMillis(long millis) {
        // Peels off days, hours, minutes, seconds and tenths of a second by successive division
        // and remainder: 90061234 ms is 1 day, 1 h, 1 min, 1 s and 234 ms, which is 2 tenths.
        long  day = millis / (24 * 60 * 60 * 1000);
        long  remainderDay = millis % (24 * 60 * 60 * 1000);
        long  hour = remainderDay / (60 * 60 * 1000);
        long  remainderHour = remainderDay % (60 * 60 * 1000);
        long  minute = remainderHour / (60 * 1000);
        long  remainderMinute = remainderHour % (60 * 1000);
        long  second = remainderMinute / 1000;
        long  remainderSecond = remainderMinute % 1000;
        long  millisecond = remainderSecond / 100;

        Log.d(TAG,"执行到此处");
        // Days fold into the hour slot, so 90061234 ms returns {25, 1, 1, 2}. In the later
        // branches the skipped units are already zero, so every branch returns {day*24+hour,
        // minute, second, tenths}.
        if(day > 0){
            return new long[]{day * 24 + hour, minute, second, millisecond};
        }else if(hour > 0){
            return new long[]{hour,minute,second,millisecond};
        }else if(minute > 0){
            return new long[]{0, minute, second, millisecond};
        }else if(second > 0){
            return new long[]{0, 0, second, millisecond};
        }
        return new long[]{0, 0, 0, millisecond};
    }

    /**
    * 拆分毫秒数到天时分秒
    */ 
    public static long[] splitDurationMillis(long millis) {
        // Same breakdown as splitCountdownMillis, but days stay separate and leftover milliseconds
        // are dropped: 90061234 gives {1, 1, 1, 1}.
        long  day = millis / (24 * 60 * 60 * 1000);
        long  remainderDay = millis % (24 * 60 * 60 * 1000);
        long  hour = remainderDay / (60 * 60 * 1000);
        long  remainderHour = remainderDay % (60 * 60 * 1000);
        long  minute = remainderHour / (60 * 1000);
        long  remainderMinute = remainderHour % (60 * 1000);
        long  second = remainderMinute / 1000;
        return new long[]{day,hour,minute,second};
    }
}
