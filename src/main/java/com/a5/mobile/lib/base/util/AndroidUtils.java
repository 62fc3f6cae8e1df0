/*
 * Static helpers for the app's channel, dp and pixel conversion, screen, package and device
 * details, network type, launch checks, and opening the system installer. Only the channel is
 * cached, in a static field that getChannel fills on first use.
 */
package com.a5.mobile.lib.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * 设备、应用信息和尺寸换算
 */
public class AndroidUtils {

    /**
     * 渠道号所在的manifest meta-data
     */
    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";
    /**
     * Used when the meta-data is missing, empty or cannot be read.
     */
    private static final String DEFAULT_CHANNEL = "official";

    /**
     * Null until loadChannel runs; calling loadChannel again reads the meta-data afresh.
     */
    private static String channel;

    private AndroidUtils() {
    }

    /**
     * 读取并缓存渠道号(manifest的meta-data UMENG_CHANNEL, 没有则为official)
     */
    public static void loadChannel(Context context) {
        String value = null;
        try {
            // The GET_META_DATA flag is what fills info.metaData.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object meta = info.metaData.get(CHANNEL_META_KEY);
                // String.valueOf lets a channel written as a number still come back as text, so
                // the integer 123 becomes "123".
                value = meta == null ? null : String.valueOf(meta);
            }
        } catch (Exception e) {
            // no meta-data
        }
        channel = TextUtils.isEmpty(value) ? DEFAULT_CHANNEL : value;
    }

    public static String getChannel(Context context) {
        if (channel == null) {
            loadChannel(context);
        }
        return channel;
    }

    public static int dpToPx(int dp, Context context) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5 +
        // 0.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPxFromFloat(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(int px, Context context) {
        // The same rounding applies in reverse: 100px at density 3 is 33.33 + 0.5, which gives 33.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕像素尺寸, 例如 "1080*1920"
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * Intent的所有extra, 没有时为空的Bundle
     */
    public static Bundle intentToBundle(Intent intent) {
        Bundle bundle = intent == null ? null : intent.getExtras();
        // The result is never null, so callers can read from it without checking.
        return bundle == null ? new Bundle() : bundle;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks only whether the package exists; NameNotFoundException is the only
            // failure caught.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers map this null to version code 0 and version name "".
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context);
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getEmptyString() {
        return "";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAndroidVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * 当前网络: wifi, mobile 或 none
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected network type other than wifi is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * 视频只在wifi下自动播放
     */
    public static boolean canAutoPlay(Context context) {
        // Both "mobile" and "none" return false.
        return "wifi".equals(getNetworkType(context));
    }

    /**
     * 是否有su程序
     */
    public static boolean isRooted(Context context) {
        // Only the existence of each listed path is checked; the first match returns true.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设备是否处于自动测试(monkey)状态: 这时不走启动广告流程
     */
    public static boolean isRestrictedDevice() {
        return ActivityManager.isUserAMonkey();
    }

    /**
     * 页面不是从桌面图标启动的
     */
    public static boolean isLaunchRestricted(Activity activity) {
        Intent intent = activity.getIntent();
        // A missing intent or missing categories count as restricted; only a launcher-category
        // intent does not.
        return intent == null || intent.getCategories() == null || !intent.getCategories().contains(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * 受限的启动: 不显示启动页, 直接停留在首页
     */
    public static void handleRestrictedLaunch(Activity activity) {
        activity.getWindow().setBackgroundDrawable(null);
    }

    /**
     * 打开系统安装界面安装apk
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        // From Android N on, a file URI cannot be handed to another app, so a FileProvider content
        // URI is used; the read-permission flag lets the installer open it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = android.support.v4.content.FileProvider.getUriForFile(context, "LorrevoFileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
