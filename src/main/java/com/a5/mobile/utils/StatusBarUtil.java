/*
 * Makes the status bar translucent so the window draws beneath it. It then moves a view's content
 * down by the status bar height, which is read from the platform's own dimension resource.
 */
package com.a5.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * 透明状态栏
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no status_bar_height dimension.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 状态栏设为透明, 内容画到状态栏下面; 给view加上状态栏高度的上边距, 让它不被状态栏盖住
     */
    public static void adjustForStatusBar(Activity activity, View view) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The height is added to the view's existing top padding, so calling this twice on one
        // view pushes it down twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
