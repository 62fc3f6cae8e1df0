/*
 * Static helpers used across the app: string and number parsing with zero or default fallbacks,
 * null and emptiness checks, dp/px conversion, vibration, view visibility toggles, input checks by
 * regular expression, date and chat-time formatting, and file and reflection helpers. Its only
 * fields are a preference key, a precompiled URL pattern and a weekday name table. The "Not"
 * checks delegate to their positive counterparts, the batch hide/invisible/show methods loop over
 * the single-view versions, and formatChatTime picks among formatTime, formatDateShort and
 * formatDateFull. Address data flows through a shared preference key: saveAddressFile writes a
 * JSON file and records its path, and loadProvinces reads that file when the path is set and the
 * bundled asset otherwise.
 */
package com.a5.mobile.lib.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import com.a5.mobile.lib.network.datamodellib.user.consignee.Province;
import com.a5.mobile.lib.network.monitor.NetworkMonitorLogCache;
import com.a5.mobile.lib.network.utils.NetworkUtil;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.lorrevo.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 常用方法
 */
public class Utils {

    /**
     * Preference key whose value is the path of the address JSON file; saveAddressFile sets it
     * after a successful write, and loadProvinces reads it to choose between that file and the
     * bundled asset.
     */
    public static final String ADDRESS_PATH = "address_path";
    private static final Pattern URL_PATTERN = Pattern.compile("(http://|https://){1}[\\w\\.\\-/:]+");
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: SUNDAY is 1, so index 0 is Sunday, and MONDAY (2)
     * maps to index 1.
     */
    static String[] WEEKDAY_NAMES = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};


    /**
     * Returns false rather than throwing if reading the application info fails; the error message
     * is logged.
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            // 2 = ApplicationInfo.FLAG_DEBUGGABLE
            if ((context.getApplicationInfo().flags & 2) != 0) {
                debuggable = true;
            }
        } catch (Exception e) {
            LogUtils.logError(Utils.class, e.getMessage());
        }
        return debuggable;
    }

    public static boolean isSdCardMounted() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * The resource string is used as a String.format template, so its placeholders must match args
     * in count and type or format throws.
     */
    public static String formatString(Context context, int resId, Object... args) {
        return String.format(context.getResources().getString(resId), args);
    }

    /**
     * These converters rely on string concatenation, which gives the same text as String.valueOf;
     * for example 1.5f becomes "1.5".
     */
    public static String intToString(int num) {
        return num + "";
    }

    public static String shortToString(short num) {
        return num + "";
    }

    public static String longToString(long num) {
        return num + "";
    }

    public static String floatToString(float num) {
        return num + "";
    }

    public static String doubleToString(double num) {
        return num + "";
    }

    public static String defaultIfEmpty(String str, String defVal) {
        return isNotEmpty(str) ? str : defVal;
    }

    /**
     * Returns 0 for null, empty or unparsable input, such as a decimal like "12.5" or a value
     * beyond int range like "3000000000"; a parsed "0" cannot be told apart from a failure.
     */
    public static int parseIntOrZero(String str){

        int ret = 0;
        if(isNotEmpty(str)){
            try {
                ret = Integer.valueOf(str);
            } catch (Exception e){
                //do nothing
            }

        }
        return ret;
    }

    /**
     * Same rules as parseIntOrZero, but with long range.
     */
    public static long parseLongOrZero(String str){
        long ret = 0;
        if(isNotEmpty(str)){
            try {
                ret = Long.valueOf(str);
            } catch (Exception e){
                //do nothing
            }

        }
        return ret;
    }

    /**
     * Accepts anything Float.valueOf does, including surrounding whitespace, "1e3" or "NaN";
     * anything else yields 0. parseDoubleOrZero below follows the same rules.
     */
    public static float parseFloatOrZero(String str){
        float ret = 0;
        if(isNotEmpty(str)){
            try {
                ret = Float.valueOf(str);
            } catch (Exception e){
                //do nothing
            }

        }
        return ret;
    }

    public static double parseDoubleOrZero(String str){
        double ret = 0;
        if(isNotEmpty(str)){
            try {
                ret = Double.valueOf(str);
            } catch (Exception e){
                //do nothing
            }

        }
        return ret;
    }


    public static boolean isNotEmpty(CharSequence cs) {
        return !isEmpty(cs);
    }

    /**
     * True only when at least one argument is given and none is null or empty; with no arguments
     * isAnyEmpty reports true, so this returns false.
     */
    public static boolean isAllNotEmpty(CharSequence... css) {
        return !isAnyEmpty(css);
    }

    public static boolean isNotNull(Object object) {
        return !isNull(object);
    }

    public static <T> boolean isListNotEmpty(List<T> list) {
        return !isNullOrEmpty(list);
    }

    /**
     * True only for a non-null list holding at least one element, which is the same result as
     * isListNotEmpty.
     */
    public static <T> boolean hasElements(List<T> list) {
        return isListNotEmpty(list) && list.size() > 0;
    }

    public static <T> boolean isListEmpty(List<T> list) {
        return isNullOrEmpty(list) || list.size() == 0;
    }

    public static boolean isNotZero(int num) {
        return !isZero(num);
    }

    public static boolean isNotZero(float deg) {
        return !isZero(deg);
    }

    public static boolean isNotZero(double num) {
        return !isZero(num);
    }

    public static boolean isArrayNotEmpty(Object[] arr) {
        return !isArrayEmpty(arr);
    }

    /**
     * <p>Checks if a CharSequence is empty ("") or null.</p>
     * <p/>
     * <pre>
     * Utils.isEmpty(null)      = true
     * Utils.isEmpty("")        = true
     * Utils.isEmpty(" ")       = false
     * Utils.isEmpty("bob")     = false
     * Utils.isEmpty("  bob  ") = false
     * </pre>
     *
     * @param cs the CharSequence to check, may be null
     * @return <code>true</code> if the CharSequence is empty or null
     */
    public static boolean isEmpty(CharSequence cs) {
        return TextUtils.isEmpty(cs);
    }

    /**
     * A null or zero-length varargs array counts as empty, so isAnyEmpty() with no arguments
     * returns true.
     */
    public static boolean isAnyEmpty(CharSequence... css) {
        if (css == null || css.length <= 0) {
            return true;
        }

        for (CharSequence cs : css) {
            if (isEmpty(cs)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static <T> boolean isNullOrEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isZero(int num) {
        return num == 0;
    }

    /**
     * Exact comparison: a computed value such as 0.1 + 0.2 - 0.3 is not zero here, while -0.0 is.
     */
    public static boolean isZero(double num) {
        return num == 0;
    }

    public static boolean isZero(float deg) {
        return deg == 0;
    }

    public static boolean isArrayEmpty(Object[] arr) {
        return arr == null || arr.length == 0;
    }

    /**
     * Treats null and "" as the same value: isEqual(null, "") is true, while isEqual("a", null) is
     * false because "a".equals(null) is false.
     */
    public static boolean isEqual(String str1, String str2) {
        return isNotEmpty(str1) ? str1.equals(str2) : isEmpty(str2);
    }

    /**
     * Uses object1's equals when object1 is non-null; when object1 is null, the result is true
     * only if object2 is null too.
     */
    public static boolean isEqualNullSafe(Object object1, Object object2) {

        return isNotNull(object1) ? object1.equals(object2) : object1 == object2;
    }

    public static boolean isNotEqual(String str1, String str2) {
        return !isEqual(str1, str2);
    }

    public static boolean isAppContext(Context context) {
        // Compares the application context obtained through ContextUtil.getContext() with the
        // given one using equals, so passing an Activity yields false.
        return isEqualNullSafe(ContextUtil.getContext().getApplicationContext(), context);
    }

    /**
     * Copies the stream in 1 KB chunks until read returns 0 or -1, then closes the input stream; a
     * null stream yields null rather than an empty array.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {

        if (inputStream != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer, 0, buffer.length)) > 0) {

                outputStream.write(buffer, 0, len);
            }

            byte[] result = outputStream.toByteArray();
            inputStream.close();
            outputStream.close();
            return result;
        }

        return null;
    }

    /**
     * * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param context
     * @param dp
     * @return int
     */
    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28 px.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px 转换成为 dp
     *
     * @param context
     * @param px
     * @return int
     */
    public static int pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 100 px at density 3 gives 33.33 + 0.5 = 33.83, truncated to 33
        // dp.
        return (int) (px / density + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px 转换成为 dp
     *
     * @param context
     * @param px
     * @return int
     */
    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // The float overload keeps fractional pixels through the division and rounds only in the
        // final cast.
        return (int) (px / density + 0.5f);
    }

    public static void vibrate(Context context, long milliseconds) {
        // 震动
        Vibrator vibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        // The calling app needs the VIBRATE permission for this call.
        vibrator.vibrate(milliseconds);
    }

    /**
     * @param pattern 持续数组来打开和关闭振动。 第一个值表示振动多少毫秒后开始。 随后的值表示铃。
     *                指定模式后，将其传递给vibrate重复参数。 重复值是索引到模式或-1，如果您不希望它重复。
     */
    public static void vibratePattern(Context context, long[] pattern, boolean isRepeate) {
        // 震动
        Vibrator vibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        // -1不重复，非-1为从pattern的指定下标开始重复
        vibrator.vibrate(pattern, isRepeate ? 1 : -1);
    }

    /**
     * Linear scan that returns the first matching index, or -1 for a null array, an empty array or
     * no match.
     */
    public static int indexOf(int str, int[] array) {
        if (array != null) {
            int len = array.length;
            if (len != 0) {
                for (int index = 0; index < len; index++) {
                    if (str == array[index]) {
                        return index;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Uses str.equals, so str must be non-null whenever the array has elements; null elements
     * simply do not match, and repeated entries return the earliest index.
     */
    public static int indexOf(String str, String[] array) {
        if (array != null) {
            int len = array.length;
            if (len != 0) {
                for (int index = 0; index < len; index++) {
                    if (str.equals(array[index])) {
                        return index;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 获取通知栏的高度。
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        // Stays 0 if any reflective step fails, so callers receive 0 instead of an exception.
        int statusBarHeight = 0;
        try {
            // Reads the framework's internal resource id for status_bar_height by reflection, then
            // resolves it to pixels through the app's own resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            // 创建一个clazz对象的实例
            Object obj = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            // 获取字段的值
            Object temp = field.get(obj);
            // The field holds an int resource id; going through its text form works because
            // Integer.toString and parseInt round-trip.
            int x = Integer.parseInt(temp.toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            LogUtils.logException(Utils.class, e);
        }
        return statusBarHeight;
    }

    /**
     * Returns null, not an empty list, when called with no arguments or a null array; otherwise
     * returns a mutable list presized to the argument count, in argument order.
     */
    public static <T> ArrayList<T> asArrayList(T... arr) {
        if (isArrayNotEmpty(arr)) {
            ArrayList<T> arrayList = new ArrayList<>(arr.length);
            for (T t : arr) {
                arrayList.add(t);
            }
            return arrayList;
        }
        return null;
    }

    public static boolean isChineseOnly(String src) {
        // Matches zero or more characters between the two bounds of the class, so an empty or
        // all-space string also returns true after trimming; src must be non-null.
        String regEx = "[Α-￥]*";
        Pattern pattern = Pattern.compile(regEx);
        Matcher m = pattern.matcher(src.trim());
        return m.matches();
    }


    /**
     * 方法描述：获取请求 userAgent
     */
    public static String getUserAgent() {
        // Returns the platform's default HTTP agent string, or "" when that system property is
        // unset.
        return System.getProperty("http.agent", "");
    }

    public static String formatMoney(long cents) {
        // Divides as a double: 1234 cents gives 12.34 and prints "12.34", and 5 gives "0.05";
        // String.format applies the default locale, so the decimal separator follows it.
        double yuan = cents / 100d;
        return String.format("%.2f", yuan);
    }


    //load专区地址
    public static List<Province> loadProvinces(Context ctx) {
        // Both branches end in Arrays.asList, a fixed-size list backed by the parsed array, so
        // callers cannot add or remove provinces.
        InputStream is = null;
        List<Province> ls = null;
        //地址文件不存在时，从assets读取地址文件
        String path = PreferencesUtils.getString(ADDRESS_PATH, (String) null);

        Gson gson = new Gson();
        if (TextUtils.isEmpty(path)) {
            Province[] ps = null;
            try {
                is = ctx.getResources().getAssets().open("address.txt");
                // Gson parses a JSON array of Province objects straight from the asset stream;
                // InputStreamReader decodes it with the default charset.
                ps = gson.fromJson(new InputStreamReader(is), Province[].class);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (null != is) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            ls = Arrays.asList(ps);
        } else {
            //地址文件存在，加载地址文件
            try {
                File file = new File(path);
                is = new FileInputStream(file);
                // Gson returns null for an empty file, which sends the load to the bundled asset
                // instead.
                Province[] ps = gson.fromJson(new InputStreamReader(is), Province[].class);
                if (ps == null) {
                    ps = readAssetProvinces(ctx, is, gson);
                }
                // The finally block still runs after this return and closes the file stream.
                return Arrays.asList(ps);
            } catch (IOException e) {
                e.printStackTrace();
                // The file stream is passed in, but readAssetProvinces opens its own asset stream
                // in the parameter's place, so this method's finally still closes the file stream.
                Province[] ps = readAssetProvinces(ctx, is, gson);
                ls = Arrays.asList(ps);
            } finally {
                if (null != is) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return ls;
    }

    /**
     * The incoming stream parameter is replaced at once by a new asset stream, and only that asset
     * stream is closed here; returns null when the asset cannot be opened.
     */
    private static Province[] readAssetProvinces(Context ctx, InputStream is, Gson gson) {

        Province[] ps = null;
        try {
            is = ctx.getResources().getAssets().open("address.txt");
            ps = gson.fromJson(new InputStreamReader(is), Province[].class);
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            IOUtil.closeQuietly(is);
        }
        return ps;
    }

    /**
     * 保存地址文件
     */
    public static void saveAddressFile(Context context, String jsonArr) {
        // Picks the external storage root when it is mounted and the download cache directory
        // otherwise, always with the file name address.txt.
        String sdcard = Environment.getExternalStorageState();
        String path;
        if (sdcard.equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().toString() + File.separator + "address.txt";
        } else {
            path = Environment.getDownloadCacheDirectory().toString() + File.separator + "address.txt";
        }
        FileOutputStream fos = null;
        try {

            File file = new File(path);
            // Creates missing parent directories before the file; if that fails, the problem shows
            // up when FileOutputStream opens the file, and the catch logs it.
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            // getBytes uses the platform default charset, which has to match the charset
            // loadProvinces decodes with.
            fos.write(jsonArr.getBytes());
            fos.close();
            Log.d("aa", "getPath==" + file.getPath());
            // The path is stored only after the write completes, so a failed save leaves any
            // previously recorded path in place.
            PreferencesUtils.putString(ADDRESS_PATH, file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeQuietly(fos);
        }
    }

    public static boolean isPhoneNumber(String phoneNumber) {

        try {
            // Accepts 11-digit mobile numbers that start with 13 plus any digit, 15 plus any digit
            // but 4, or 18 plus 0 or 5-9, followed by eight digits; it also accepts landlines
            // written as 0, two digits, a hyphen and eight digits, or as 0, three digits, a hyphen
            // and seven digits. matches() requires the whole string to fit.
            String exp = "^(((13[0-9])|(15([0-3]|[5-9]))|(18[05-9]))\\d{8})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$";
            Pattern pattern = Pattern.compile(exp);
            Matcher m = pattern.matcher(phoneNumber);
            return m.matches();
        } catch (Exception e) {
        }
        // Reached when matching throws, for example on a null argument, which the empty catch
        // turns into false.
        return false;
    }


    /**
     * 判断字符串是否以"1"开头且长度大于10
     *
     * @param text
     * @return
     */
    public static boolean isMobilePrefix(String text) {

        // A null text throws inside the try, is logged and yields false; "12345678901" has length
        // 11 and starts with "1", so it returns true.
        try {
            if (text.length() > 10 && text.substring(0, 1).equals("1")) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.logError(Utils.class, e.getMessage());
        }

        return false;

    }

    /**
     * 检查输入的字符串是否都不为空
     *
     * @param str
     * @return true 都不为空   false 存在为空字符串
     */
    public static boolean isAllNotBlank(String... str) {
        // False for null or no arguments; otherwise every element must contain a non-whitespace
        // character.
        boolean temp = false;
        if (null == str || str.length == 0) {
            return temp;
        }
        temp = true;
        for (String s : str) {
            // &= keeps checking the remaining elements after a blank one, but the result stays
            // false once any element is blank.
            temp &= !isBlank(s);
        }
        return temp;
    }


    /**
     * Null, empty and whitespace-only strings are blank, with whitespace judged by
     * Character.isWhitespace.
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int len = str.length();
        if (len == 0) {
            return true;
        }

        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {//char是字符类型
                return false;
            }
        }
        return true;
    }

    /**
     * @param part  部分值
     * @param total 总量
     * @return 返回百分比 75% 等 这个格式    如果总量为0返回空
     */
    public static String formatPercent(double part, double total) {
        // Only a zero total returns "".
        if (total == 0) {
            return "";
        }
        // "0%" multiplies by 100 and rounds to a whole percent using DecimalFormat's default
        // HALF_EVEN mode: 1/3 gives "33%", 2/3 gives "67%", and 0.125 gives "12%". A part above
        // the total goes past 100, as in 3/2 giving "150%".
        DecimalFormat df1 = new DecimalFormat("0%");
        return df1.format(part / total);
    }

    /**
     * 格式化消息的时间<br/>
     * 今天 7:40；昨天 12:04；本周 周几 8:19；本年 某月 某日 早上 08:20；去年或更早之前 某年 某月 某日
     * 早上 8:19<br/>
     *
     * @param time
     * @return
     */
    public static String formatChatTime(long time) {
        // Both calendars use the default time zone and locale, so the day and week comparisons
        // below follow the device settings.
        Calendar now = Calendar.getInstance();
        Calendar setTime = Calendar.getInstance();
        setTime.setTimeInMillis(time);

        String timeTips = "";
        String morningNoon = "HH:mm";

        // Chooses a period-of-day word from the hour of the target time (0–5, 6–11, 12, 13–17,
        // 18–23); it is inserted before HH:mm in the date patterns.
        int hour = setTime.get(Calendar.HOUR_OF_DAY);

        if (hour >= 0 && hour < 6) {
            timeTips = "凌晨";
        } else if (hour >= 6 && hour < 12) {
            timeTips = "早上";
        } else if (hour == 12) {
            timeTips = "中午";
        } else if (hour > 12 && hour < 18) {
            timeTips = "下午";
        } else if (hour >= 18) {
            timeTips = "晚上";
        }

        // For example, a target at 14:05 gives the short pattern "M月d日 下午HH:mm" and the year
        // pattern "yyyy年M月d日 下午HH:mm".
        morningNoon = "M月d日 " + timeTips + morningNoon;
        String morningNoonYear = "yyyy年M月d日 " + timeTips + "HH:mm";

        String result;
        // A different year always gets the full pattern with the year, even for the previous day
        // across a year boundary.
        boolean isSameYear = (now.get(Calendar.YEAR) == setTime.get(Calendar.YEAR));

        if (isSameYear) {// 判断是否还是同一年
            // The day difference below is only taken within one month, so a time in an earlier
            // month gets the short date pattern, even when it is the previous day.
            if (now.get(Calendar.MONTH) == setTime.get(Calendar.MONTH)) {

                // A future time gives a negative difference and lands in default, as do gaps of
                // seven or more days.
                switch (now.get(Calendar.DAY_OF_MONTH) - setTime.get(Calendar.DAY_OF_MONTH)) {
                    case 0:
                        // Today shows only HH:mm, without the period word.
                        result = formatTime(time);
                        break;
                    case 1:
                        result = "昨天 " + formatTime(time);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // Two to six days back show a weekday name only when both times fall in
                        // the same WEEK_OF_MONTH, which depends on the locale's first day of the
                        // week; a Sunday target uses the date instead.
                        if (setTime.get(Calendar.WEEK_OF_MONTH) == now.get(Calendar.WEEK_OF_MONTH)) {
                            if (setTime.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                                // The weekday name is joined to the time with no space, so Monday
                                // at 09:30 becomes "周一09:30".
                                result = WEEKDAY_NAMES[setTime.get(Calendar.DAY_OF_WEEK) - 1] + formatTime(time);
                            } else {
                                result = formatDateShort(time, morningNoon);
                            }
                        } else {
                            result = formatDateShort(time, morningNoon);
                        }
                        break;
                    default:
                        result = formatDateShort(time, morningNoon);
                        break;
                }

            } else {
                result = formatDateShort(time, morningNoon);
            }
        } else {
            result = formatDateFull(time, morningNoonYear);
        }
        return result;

    }

    /**
     * Formats on the 24-hour clock in the default time zone; a new formatter per call avoids
     * sharing a SimpleDateFormat, which is not thread-safe.
     */
    public static String formatTime(long time) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

        return dateFormat.format(new Date(time));
    }

    /**
     * 按指定格式格式化时间
     *
     * @param time
     * @return
     */
    public static String formatDateShort(long time, String fomat) {
        // fomat is a SimpleDateFormat pattern, and an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat dateFormat = new SimpleDateFormat(fomat);

        return dateFormat.format(new Date(time));
    }

    /**
     * 按指定格式格式化时间
     *
     * @param time
     * @return
     */
    public static String formatDateFull(long time, String fomat) {
        // Same behaviour as formatDateShort; formatChatTime passes it the pattern that includes
        // the year.
        SimpleDateFormat dateFormat = new SimpleDateFormat(fomat);
        return dateFormat.format(new Date(time));
    }

    /**
     * Night means hours 0–5 and 18–23 on the device clock, so from 06:00 through 17:59 this
     * returns false.
     */
    public static boolean isNight() {
        boolean isNight = false;
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        // Formatting the current time as "HH" and parsing it back yields the hour of day.
        int nowHour = Integer.parseInt(sdf.format(new Date()));
        if (nowHour >= 0 && nowHour < 6
                || nowHour >= 18 && nowHour < 24) {
            isNight = true;
        }
        return isNight;
    }


    /**
     * Returns null when target is null or holds no view with that id; because the cast is
     * unchecked, a wrong T only fails with ClassCastException where the caller assigns the result.
     */
    public static <T extends View> T findView(View target, int id) {
        T view = null;
        if (isNotNull(target)) {
            View findTarget = target.findViewById(id);

            if (isNotNull(findTarget)) {
                view = (T) findTarget;
            }
        }
        return view;
    }




    /**
     * 隐藏view
     *
     * @param target
     */
    public static void hide(View target) {
        // GONE removes the view from layout, whereas invisible keeps its space; a null target is
        // ignored.
        if (isNotNull(target)) {
            target.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏所有的view
     *
     * @param targets
     */
    public static void hideAll(View... targets) {
        // A null or empty array does nothing, and hide skips null elements.
        if (isArrayNotEmpty(targets)) {
            for (View target : targets) {
                hide(target);
            }
        }
    }

    /**
     * 隐藏指定的view
     *
     * @param targets
     */
    public static void hideAll(List<View> targets) {
        if (isListNotEmpty(targets)) {
            for (View target : targets) {
                hide(target);
            }
        }
    }

    /**
     * 设置view不可见
     *
     * @param target
     */
    public static void invisible(View target) {
        if (isNotNull(target)) {
            target.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 隐藏所有的view
     *
     * @param targets
     */
    public static void invisibleAll(View... targets) {
        // Same skipping rules as hideAll, but keeps each view's layout space.
        if (isArrayNotEmpty(targets)) {
            for (View target : targets) {
                invisible(target);
            }
        }
    }

    /**
     * 隐藏指定的view
     *
     * @param targets
     */
    public static void invisibleAll(List<View> targets) {
        if (isListNotEmpty(targets)) {
            for (View target : targets) {
                invisible(target);
            }
        }
    }

    /**
     * 显示所有的view
     *
     * @param targets
     */
    public static void showAll(View... targets) {
        if (isArrayNotEmpty(targets)) {
            for (View target : targets) {
                show(target);
            }
        }
    }

    /**
     * 显示指定的view
     *
     * @param targets
     */
    public static void showAll(List<View> targets) {
        if (isListNotEmpty(targets)) {
            for (View target : targets) {
                show(target);
            }
        }
    }


    /**
     * 显示view
     *
     * @param target
     */
    public static void show(View target) {
        // Null targets are ignored, as in hide and invisible.
        if (isNotNull(target)) {
            target.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断是否为URL
     *
     * @param url
     * @return
     */
    public static boolean isUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            final Matcher matcher = URL_PATTERN.matcher(url);
            if (matcher.find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 给多个view设置监听事件
     *
     * @param listener
     * @param views
     */
    public static void setOnClickListeners(View.OnClickListener listener, View... views) {
        // Unlike the show and hide helpers, this does not skip nulls: a null array or a null
        // element throws NullPointerException.
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 检查 输入的字符串是否为合法的手机号码
     *
     * @param str
     * @return
     */
    public static boolean isMobileNumber(String str) {
        if (isNotEmpty(str)) {
            String s = str.trim();

            // After trimming, the string must be exactly 11 digits with the first being 1; the
            // stricter prefix rules exist only in isPhoneNumber.
            String regex = "([1]{1})([0-9]{10})";
            Pattern pattern = Pattern.compile(regex);
            return pattern.matcher(s).matches();
        }

        return false;

    }

    /**
     * 检查 输入的字符串是否为合法的邮箱
     *
     * @param str
     * @return
     */
    public static boolean isEmail(String str) {
        if (isNotEmpty(str)) {
            String s = str.trim();

            // The local part is runs of letters and digits, each optionally followed by one
            // character from the separator class, and must end with a letter or digit. The domain
            // is one or more labels, each with optional single-hyphen segments and followed by a
            // dot, and then at least two letters.
            String regex = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern pattern = Pattern.compile(regex);
            return pattern.matcher(s).matches();
        }

        return false;
    }

    /**
     * 检查 输入的字符串是否为合法的身份证号
     *
     * @param str
     * @return
     */
    public static boolean isIdCard(String str) {
        if (isNotEmpty(str)) {
            String s = str.trim();

            // There are two alternatives. The first is an 18-character form: region digits
            // starting 1-9, a year beginning 18, 19, 2 or 3, month 01-12, a day pattern, three
            // digits and a final digit or X/x. The second is a shorter all-digit form with a
            // two-digit year.
            String regex = "(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}$)";
            Pattern pattern = Pattern.compile(regex);

            return pattern.matcher(s).matches();
        }

        return false;
    }

    /**
     * 解析颜色-异常捕捉
     *
     * @param colorString
     * @return int
     */
    public static int parseColorSafe(String colorString) {
        int color;
        try {
            // Color.parseColor throws for unknown or malformed strings, and a null string also
            // ends in the catch.
            color = Color.parseColor(colorString);
        } catch (Exception e) {
            // The fallback is fully transparent, because the leading byte of #AARRGGBB is alpha.
            color = Color.parseColor("#00000000");
        }
        return color;
    }

    /**
     * 使用UUID生成一个以"1"开头、后跟15位数字的随机数
     *
     * @return
     */
    public static String generateRandomId() {
        // The id comes from the hash of a random UUID string, so there are at most 2^32 distinct
        // ids.
        int hashCode = UUID.randomUUID().toString().hashCode();
        if (hashCode < 0) {
            hashCode = -hashCode;
        }
        // %015d pads the non-negative hash to 15 digits, so 123456 becomes "000000000123456" and
        // the id "1000000000123456"; an int has at most 10 digits, so the result is 16 characters.
        return "1" + String.format("%015d", hashCode);
    }

    /**
     * 获取文件缓存路径字符串
     *
     * @param context
     * @return
     */
    public static final String getCacheDirPath(Context context) {
        // Prefers the app's external cache dir; when that is null or storage is not mounted, it
        // builds the Android/data/package/cache path by hand. Either way it appends "Ar".
        String packageName = AndroidUtils.getAppPackageName(context);
        String pathString = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {// 应该是sdcard可用的
            if (context.getExternalCacheDir() != null) {
                pathString = context.getExternalCacheDir().getAbsoluteFile() + File.separator + "Ar";
            } else {
                pathString = Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + packageName + File.separator + "cache" + File.separator + "Ar";
            }

        } else {
            //应该是sdcard可能不可用的
            pathString = Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + packageName + File.separator + "cache" + File.separator + "Ar";
        }

        File file = new File(pathString);
        // Creates the directory tree on first use; the returned string ends with a separator so
        // callers can append a file name.
        if (!file.exists()) {
            file.mkdirs();
        }
        return pathString + File.separator;
    }

    /**
     * 计算两个日期相差的天数（按日历日计算，忽略时分秒）
     *
     * @param date1
     * @param date2
     * @return
     */
    public static int daysBetween(Date date1, Date date2) {
        // Counts calendar days from date1 to date2 in the default time zone: positive when date2
        // is later, negative when it is earlier.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) {   //不同年
            int timeDistance = 0;
            // Adds the length of each year from year1 up to year2 using the Gregorian leap rule;
            // the next loop subtracts year lengths when year2 is earlier, and only one of the two
            // loops runs.
            for (int i = year1; i < year2; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0)    //闰年
                {
                    timeDistance += 366;
                } else    //不是闰年
                {
                    timeDistance += 365;
                }
            }

            for (int i = year2; i < year1; i++) {
                timeDistance -= (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) ? 366 : 365;
            }

            // Example: date1 on day 365 of a common year and date2 on day 1 of the next year give
            // 365 + (1 - 365) = 1.
            return timeDistance + (day2 - day1);
        } else {    //同年
            // In the same year the result is the difference of day-of-year values, so times of day
            // are ignored.
            return day2 - day1;
        }

    }

    /**
     * 完整深拷贝
     *
     * @param oldList 需要深拷贝的原对象
     * @return T
     */
    public static <T> ArrayList<T> deepCopy(ArrayList<T> oldList) throws IOException, ClassNotFoundException {

        // Round-trips the list through Java serialization, so every element and everything it
        // references must be Serializable or writeObject throws NotSerializableException; the copy
        // shares no objects with oldList.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream objOut = new ObjectOutputStream(byteOut);
        objOut.writeObject(oldList);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream objIn = new ObjectInputStream(byteIn);
        return (ArrayList<T>) objIn.readObject();
    }

    /**
     * 上报H5加载失败
     *
     * @param context
     * @param start
     * @param end
     * @param url
     * @param errorCode
     * @param errorMessage
     */
    public static void reportLoadingFailed(Context context, long start, long end, String url, int errorCode, String errorMessage) {
        // Records a failed page load in the network monitor cache with a fixed event name, the
        // current network type name and the error code as text.
        String netState = NetworkUtil.getNetworkTypeName(context);
        NetworkMonitorLogCache.getInstance().addLogWithError(
                "net_h5_loading_failed",
                start,
                end,
                url,
                netState,
                String.valueOf(errorCode),
                errorMessage);
    }

    /**
     * 解析url中的参数
     *
     * @param url
     * @return
     */
    public static Map<String, String> parseUrlParams(String url) {
        // Returns null only for null or empty input; a URL without '?' gives an empty map.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Map<String, String> params = null;
        String[] strings = url.split("[?]");
        params = new HashMap<String, String>();
        // 没有参数部分
        if (strings.length < 2) {
            return params;
        }
        // Only the text between the first and second '?' is parsed. Pairs are split on '&' and
        // kept only when they contain exactly one '=', so "p?x=1&y&z=2=3" yields just x=1. Values
        // are not URL-decoded, a later duplicate key overwrites an earlier one, and a fragment
        // stays in the last value, as in "p?k=v#f" mapping k to "v#f".
        String[] urlParam = strings[1].split("&");
        for (int i = 0; i < urlParam.length; i++) {
            String[] param = urlParam[i].split("=");
            if (param.length == 2) {
                params.put(param[0], param[1]);
            }
        }
        return params;
    }

    /**
     * 是否为当天日期
     *
     * @param time
     * @return
     */
    public static boolean isToday(long time) {


        // Compares calendar dates in the default time zone, so any time in the same local day
        // counts, not a 24-hour window.
        return isSameDay(time, "yyyy-MM-dd");

    }

    private static boolean isSameDay(long time, String format) {
        Date oldTime = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);

        // Formatting both times with the same pattern and comparing the strings tests equality at
        // the pattern's granularity.
        String oldDate = dateFormat.format(oldTime);
        String nowDate = dateFormat.format(new Date());

        return oldDate.equals(nowDate);
    }

    public static String maskPhone(String mobile) {
        // Replaces each run of 11 digits by keeping the first three and last four and masking the
        // middle four, so "12345678901" becomes "123****8901"; mobile must be non-null.
        return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

    }

    /**
     * 视频缩略图
     */
    public static Bitmap createVideoThumbnail(String filePath) {


        Object retriever = null;
        Class<?> retrieverClass = null;
        Bitmap bitmap = null;

        try {
            // MediaMetadataRetriever is loaded and called through reflection, so a missing class
            // or method ends in a logged catch branch and a null result.
            retrieverClass = Class.forName("android.media.MediaMetadataRetriever");
            retriever = retrieverClass.newInstance();
            Method setDataSource = retrieverClass.getMethod("setDataSource", String.class);
            setDataSource.invoke(retriever, filePath);
            // API level 9 and below use captureFrame; later levels first try to decode the
            // embedded cover picture, then fall back to getFrameAtTime with no arguments.
            if (Build.VERSION.SDK_INT <= 9) {
                Method getFrameAtTime = retrieverClass.getMethod("captureFrame");
                bitmap = (Bitmap) getFrameAtTime.invoke(retriever);
                return bitmap;
            } else {
                Method getEmbeddedPicture = retrieverClass.getMethod("getEmbeddedPicture");
                // Call embedded thumbnail
                byte[] data = (byte[]) getEmbeddedPicture.invoke(retriever);
                if (data != null) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null) {
                        return bitmap;
                    }
                }
                Method getFrameAtTime = retrieverClass.getMethod("getFrameAtTime");
                // Call the first frame
                bitmap = (Bitmap) getFrameAtTime.invoke(retriever);
                return bitmap;
            }
        } catch (IllegalArgumentException ex) {
        } catch (RuntimeException ex) {
        } catch (InstantiationException e) {
            // IllegalArgumentException and other runtime exceptions return null silently;
            // reflective failures, including errors from setDataSource wrapped in
            // InvocationTargetException, are logged before null is returned.
            Log.e("TbsReaderView", "createVideoThumbnail", e);
        } catch (InvocationTargetException e) {
            Log.e("TbsReaderView", "createVideoThumbnail", e);
        } catch (ClassNotFoundException e) {
            Log.e("TbsReaderView", "createVideoThumbnail", e);
        } catch (NoSuchMethodException e) {
            Log.e("TbsReaderView", "createVideoThumbnail", e);
        } catch (IllegalAccessException e) {
            Log.e("TbsReaderView", "createVideoThumbnail", e);
        } finally {
            // The retriever is released whether or not a bitmap was returned, and any error during
            // release is ignored.
            try {
                if (retriever != null) {
                    Method release = retrieverClass.getMethod("release");
                    release.invoke(retriever);
                }
            } catch (RuntimeException ex) {
                // Ignore failures while cleaning up.
            } catch (Exception ex) {

            }
        }
        // Reached only after one of the exceptions above was caught.
        return null;
    }
}
