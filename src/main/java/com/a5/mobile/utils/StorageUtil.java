/*
 * Finds the app's private storage root, preferring the external files directory and falling back
 * to internal storage. It builds the crash log path and saved-picture files under that root.
 */
package com.a5.mobile.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.a5.mobile.lib.base.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 应用的存储目录
 */
public class StorageUtil {

    private StorageUtil() {
    }

    private static File getAppDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and internal
        // storage is used instead.
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * 崩溃日志目录
     */
    public static String getCrashLogPath(Context context) {
        // Only builds the path; this method does not create the crash directory.
        return new File(getAppDir(context), "crash").getAbsolutePath();
    }

    /**
     * 把图片存成png文件, 返回文件路径; 失败返回null
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File dir = new File(getAppDir(context), "pictures");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect. A false return means the
            // bitmap was not written, and null is returned.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            // The stream is closed on every path, including the early returns and the exception.
            IOUtil.closeQuietly(out);
        }
    }
}
