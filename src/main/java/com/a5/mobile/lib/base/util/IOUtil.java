/*
 * Closes any Closeable without letting null or an IOException escape; FileDownloader's finally
 * block relies on this.
 */
package com.a5.mobile.lib.base.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO工具
 */
public class IOUtil {

    private IOUtil() {
    }

    /**
     * 关闭流, null和关闭时的异常都忽略
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Only IOException is swallowed; a RuntimeException thrown by close still propagates.
            closeable.close();
        } catch (IOException e) {
            // ignored
        }
    }
}
