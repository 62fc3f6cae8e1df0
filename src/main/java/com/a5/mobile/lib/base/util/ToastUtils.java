/*
 * Shows toast messages so that at most one is on screen. Every public method ends in one of the
 * two showInternal overloads: the resource one resolves the text, and the text one hops to the
 * main thread and then replaces the stored toast. The static toast field is the only shared state
 * and is read and written only on the main thread. The public names differ only in duration:
 * showLong uses LENGTH_LONG, all others LENGTH_SHORT.
 */
package com.a5.mobile.lib.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast提示。同一时间只显示一个Toast: 新的提示替换还在显示的上一个。
 * 可以在任何线程调用, 会切到主线程显示。空的文字不显示。
 */
public class ToastUtils {

    /**
     * The last toast shown, kept so the next call can cancel it; since it is touched only on the
     * main thread, no locking is needed.
     */
    private static Toast toast;
    /**
     * Bound to the main Looper at class load, so runnables posted from any thread run on the UI
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    private static void showInternal(final Context context, final CharSequence text, final int duration) {
        // A null context or null or empty text is dropped before any thread hop.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Off the main thread the same call is re-posted there and this invocation returns at
        // once; the re-run passes the checks again.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showInternal(context, text, duration);
                }
            });
            return;
        }
        // Cancelling first makes the new text replace the old one right away instead of waiting
        // behind it.
        if (toast != null) {
            toast.cancel();
        }
        // The application context is used so the toast keeps no reference to an Activity.
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.show();
    }

    private static void showInternal(Context context, @StringRes int resId, int duration) {
        if (context == null) {
            return;
        }
        // getText runs on the caller's thread before the hop; an unknown id throws
        // Resources.NotFoundException here.
        showInternal(context, context.getResources().getText(resId), duration);
    }

    public static void show(Context context, CharSequence text) {
        showInternal(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, @StringRes int resId) {
        showInternal(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, CharSequence text) {
        showInternal(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, @StringRes int resId) {
        showInternal(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence text) {
        showInternal(context, text, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, @StringRes int resId) {
        showInternal(context, resId, Toast.LENGTH_LONG);
    }

    /**
     * This and the alias methods below only forward to show, so they all use LENGTH_SHORT.
     */
    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showTextToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showResource(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showRes(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showToastById(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showTextRes(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showResToast(Context context, @StringRes int resId) {
        show(context, resId);
    }
}
