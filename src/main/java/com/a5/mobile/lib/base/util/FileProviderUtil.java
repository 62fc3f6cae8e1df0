/*
 * Turns a File into a Uri to hand to other code: from API level 24 up through the provider class
 * under the authority from getAuthority, and below that as a plain file Uri.
 */
package com.a5.mobile.lib.base.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.a5.mobile.lib.base.provider.LorrevoFileProvider;

import java.io.File;

public class FileProviderUtil {

    private static final String TAG = "FileProviderUtil";

    private FileProviderUtil() {

    }

    public static String getAuthority() {
        return "LorrevoFileProvider";
    }

    public static Uri getOutputFileUri(Context context, File file) {
        // A null file fails here, before the SDK check, with an explicit message.
        if (file == null) {
            throw new NullPointerException("FileProviderUtil getOutputFileUri file is null");
        }

        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = LorrevoFileProvider.getUriForFile(context, getAuthority(), file);
            } else {
                uri = Uri.fromFile(file);
            }

            return uri;
        } catch (Exception e) {
            // LogUtils.warn writes only in debug mode, and the rethrown RuntimeException keeps
            // just the message, not the cause or its type.
            LogUtils.warn(TAG, e.getMessage());
            throw new RuntimeException(e.getMessage());
        }
    }


}
