/*
 * Empties the app's internal cache directory by deleting every file and subdirectory under it,
 * depth first, and leaves the cache directory itself in place.
 */
package com.a5.mobile.utils;

import android.content.Context;

import java.io.File;

/**
 * 清理应用缓存
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    /**
     * 删除应用内部缓存目录(/data/data/包名/cache)下的全部内容
     */
    public static void clearInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A directory's contents are deleted first because File.delete fails on a non-empty
            // directory; any failed delete is ignored.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
