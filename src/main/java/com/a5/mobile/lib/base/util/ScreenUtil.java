/*
 * Reads the display size once from the WindowManager and caches width and height in static fields,
 * so later calls return the first values for any context, even after rotation.
 */
package com.a5.mobile.lib.base.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {

    private static int screenWidth = 0;
    private static int screenHeight = 0;


    private ScreenUtil() {

    }

    public static int getScreenWidth(Context context) {
        // Zero marks a value not yet read; a measured width of zero would be re-read on every
        // call.
        if (screenWidth == 0) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context
                    .WINDOW_SERVICE);

            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);

            screenWidth = outMetrics.widthPixels;
        }

        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        // Height is cached separately from width, so if the two are first read at different times,
        // they may come from different orientations.
        if (screenHeight == 0) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context
                    .WINDOW_SERVICE);

            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);

            screenHeight = outMetrics.heightPixels;
        }

        return screenHeight;
    }

}
