/*
 * Keeps the startup ad image on local storage. Its URL lives in preferences under
 * STARTUP_IMAGE_URL_KEY, and the downloaded file is named after the URL's last path segment inside
 * a launch image directory. getStartupImageFile rebuilds that name from the stored URL to find the
 * file. downloadStartupImage takes the URL as a parameter, saves under the "/launch" directory and
 * writes no preference, so a caller looking for the file must pass that same directory.
 */
package com.a5.mobile.home.util;

import android.content.Context;
import android.text.TextUtils;

import com.a5.mobile.lib.base.util.BaseBusiness;
import com.a5.mobile.lib.base.util.FileDownloader;
import com.a5.mobile.lib.base.util.ImageUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import java.io.File;

/** START====广告相关工具类=====**/
public class ADUtil {
    /**
     * ========启动广告图片地址本地保存的key=====
     */
    public static final String STARTUP_IMAGE_URL_KEY = "startup_image_url";

    /**
     * ========启动广告图片接口服务器的地址保存的key=====
     */
    public static final String STARTUP_TARGET_URL_KEY = "startup_target_url";

    /**
     * Private constructor so no instances are made; every member is static.
     */
    private ADUtil() {
    }

    /**
     * ===清除本地保存的启动广告图片地址===
     */
    public static void clearStartupImageUrl() {
        // Writing null under the key is the clear; getStartupImageUrl then falls back to its null
        // default.
        PreferencesUtils.putString(ADUtil.STARTUP_IMAGE_URL_KEY, null);
    }

    /**
     * ===获取本地保存的启动广告图片地址===
     */
    public static String getStartupImageUrl() {
        return PreferencesUtils.getString(ADUtil.STARTUP_IMAGE_URL_KEY, (String) null);
    }

    /**
     * get the downloaded startup image if it exists
     *
     * @param context context
     * @param destPath image directory
     * @return the image file, or null if it does not exist
     */
    public static File getStartupImageFile(Context context, String destPath) {
        // With no stored URL the derived name is null, so null is returned without touching the
        // disk.
        String finalImageUrl = PreferencesUtils.getString(ADUtil.STARTUP_IMAGE_URL_KEY, (String) null);
        String launchDir = getLaunchImageDir(context, destPath);
        File file = null;
        String fileName = getFileNameFromUrl(finalImageUrl);
        if(Utils.isNotEmpty(fileName)){
            File targetFile = new File(launchDir, fileName);
            if(targetFile.exists()){
                file = new File(launchDir, fileName);
            }
        }
        return file;
    }

    /**
     * ===启动广告图片目录=====
     */
    public static String getLaunchImageDir(Context context, String dir) {
        return ImageUtils.getImageDir(context, dir);
    }

    /**
     * get file name from url
     *
     * @param fileUrl if null will return null
     */
    public static String getFileNameFromUrl(String fileUrl) {
        String fileName = null;
        if (!TextUtils.isEmpty(fileUrl)) {
            int lastSlashIndex = fileUrl.lastIndexOf('/');
            if (lastSlashIndex + 1 > 0 && lastSlashIndex + 1 < fileUrl.length()) {
                fileName = fileUrl.substring(lastSlashIndex + 1);
            }
        }
        return fileName;
    }

    /**
     * ====预下载启动广告图片代码===
     * @param context
     * @param url
     * @param callBack
     */
    public static void downloadStartupImage(Context context, String url, FileDownloader.FileDownloadCallBack callBack) {
        //如果url非法,终止下载,回调onError.
        if (TextUtils.isEmpty(url)) {
            if (callBack != null) {
                // An empty URL is reported through the callback, with an empty first argument,
                // instead of being thrown.
                callBack.onError("", new IllegalArgumentException("url is empty"));
            }
            return;
        }

        String launchDir = getLaunchImageDir(context, "/launch");
        String fileName = getFileNameFromUrl(url);
        if (TextUtils.isEmpty(fileName)) {
            // A non-empty URL without a name segment, such as one ending in "/", throws here
            // instead of reaching the callback.
            throw new NullPointerException("destFileName is empty");
        }
        File dest = new File(launchDir, fileName);
        // When the file already exists nothing is downloaded and the callback is not called at
        // all.
        if (!dest.exists()) {
            BaseBusiness.downloadFile(url, dest.getPath(), callBack);
        }
    }

    /** === END  广告相关工具类=============**/
}
