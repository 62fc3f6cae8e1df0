/*
 * Guards dialog and activity operations against an activity that is finishing or destroyed.
 * showSafely finds the activity behind a dialog's context and shows the dialog only while that
 * activity is alive. The two unusable checks report the same conditions to callers.
 */
package com.a5.mobile.lib.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;

public class SafeUtils {

    private SafeUtils() {

    }

    public static void dismissSafely(Dialog dialog) {
        // Dismissing only a showing dialog skips dialogs that were never shown or are already
        // closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showSafely(Dialog dialog) {
        Context context = dialog.getContext();
        if (context == null) {
            return;
        }
        // without a resolvable activity the dialog is not shown
        boolean isActivityStable = false;

        Activity activity = null;

        if (context instanceof Activity) {
            activity = (Activity)context;
        } else if (context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper)context).getBaseContext() instanceof Activity) {
            // The base context of a theme wrapper is used when it is itself an Activity.
            activity = (Activity)((ContextThemeWrapper)context).getBaseContext();
        }

        if (activity != null) {
            // isDestroyed exists only from API 17 on, so older versions rely on isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isActivityStable = !activity.isDestroyed() && !activity.isFinishing();
            } else {
                isActivityStable = !activity.isFinishing();
            }
        }

        if (!isActivityStable) {
            return;
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * True for a null activity, or for one that is destroyed (API 17 and up) or finishing.
     */
    public static boolean isActivityUnusable(Activity activity) {
        if (Utils.isNull(activity)) {
            return true;
        }
        boolean stable = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            stable = activity.isDestroyed();
        }
        if (stable || activity.isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * Same activity checks, plus the fragment's detached state; the fragment is consulted only
     * when the activity passes, and must then be non-null.
     */
    public static boolean isActivityOrFragmentUnusable(Activity activity, Fragment fragment) {
        if (Utils.isNull(activity)) {
            return true;
        }
        boolean stable = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            stable = activity.isDestroyed();
        }
        return stable || activity.isFinishing() || fragment.isDetached();
    }
}
