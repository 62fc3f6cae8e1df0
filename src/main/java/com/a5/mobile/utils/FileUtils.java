/*
 * Groups file helpers: spotting a fresh screenshot in the media store and opening the share screen
 * for it, creating a temporary JPEG file for the camera, and reading an asset as UTF-8 text. Only
 * checkLatestImage uses instance state. lastScreenshotPath remembers the last image it opened, so
 * repeated change notices for one screenshot open the share screen once per instance.
 */
package com.a5.mobile.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.a5.mobile.activity.ScreenShotActivity;
import com.a5.mobile.lib.base.util.Constants;
import com.a5.mobile.lib.base.util.IOUtil;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.lib.network.utils.SdkConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 上一次打开分享的截图: 同一张图只打开一次
     */
    private String lastScreenshotPath;

    /**
     * MediaContentObserver为每个媒体库uri建一个
     */
    public FileUtils() {
    }

    /**
     * 媒体库变化时取最新的一张图片; 是刚截的屏(路径含screenshot, 10秒内加入)就打开截图分享页.
     * 截图分享页正显示时(is_screenshot_sharing)或SdkConfig关掉截图弹框时不打开.
     */
    public void checkLatestImage(Uri uri, Context context) {
        // Nothing is queried when SdkConfig turns off the screenshot dialog, or when the stored
        // preference says the share screen is already showing.
        if (!SdkConfig.self().getShowDialogScreenShot()
                || PreferencesUtils.getBoolean(Constants.Key.screenshotSharingKey, false)) {
            return;
        }
        Cursor cursor = null;
        try {
            // Sorting by DATE_ADDED descending makes the first row the newest image; only its path
            // and add time are read.
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long addedSeconds = cursor.getLong(1);
            // The image must have a path containing "screenshot" in any case, differ from the one
            // already opened, and have been added within 10 seconds of now. DATE_ADDED is in
            // seconds, so the clock is divided by 1000: added at 1000 with now at 1012000 ms is 12
            // s apart and is skipped.
            if (path == null || !path.toLowerCase(Locale.US).contains("screenshot") || path.equals(lastScreenshotPath)
                    || Math.abs(System.currentTimeMillis() / 1000 - addedSeconds) > 10) {
                return;
            }
            lastScreenshotPath = path;
            Intent intent = new Intent(context, ScreenShotActivity.class);
            intent.putExtra(Constants.screenShotPicKey, path);
            // NEW_TASK is required because the context passed in may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // A failure in either the query or the launch is only logged, and the cursor is still
            // closed in finally.
            LogUtils.error(FileUtils.class, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 在应用的图片缓存目录下建一个拍照用的临时文件
     */
    public static File createImageTempFile(Context context) throws IOException {
        // The external cache is preferred; the internal cache is used when getExternalCacheDir
        // returns null because external storage is unavailable.
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "images");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // createTempFile adds a unique part after the prefix, so two calls in the same millisecond
        // still get different files.
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
    }

    /**
     * 读取assets下的文本文件(UTF-8), 读不到返回null
     */
    public static String readAssetAsString(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads 4 KB at a time until read returns -1. All bytes are decoded together at the
            // end, so a multi-byte character split across two reads stays whole.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing asset or a read error gives null rather than an exception.
            return null;
        } finally {
            IOUtil.closeQuietly(in);
        }
    }
}
