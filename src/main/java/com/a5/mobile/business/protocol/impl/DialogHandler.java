/*
 * Shows or hides a loading dialog over a WebView when its page asks, using the "bool" parameter: 0
 * closes the dialog and any other integer opens one. Dialogs are kept in a static SparseArray
 * keyed by the WebView's hash code and shared by every instance. A WebView therefore has at most
 * one tracked dialog, and a close request handled by any instance finds it. Each opened dialog
 * schedules a 10-second timeout on the main thread that closes it unless it was already closed or
 * replaced.
 */
package com.a5.mobile.business.protocol.impl;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.common.request.loadingmanager.WebViewDialogLoading;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.utils.UIUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * Description 辅助加载js显示dialog
 */

public class DialogHandler extends BaseProtocolHandler {

    private static final String tag = DialogHandler.class.getSimpleName();

    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread, where the dialog is
     * dismissed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private static final String boolKey = "bool";
    private static final SparseArray<Dialog> dialogs = new SparseArray<>();

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return params != null && params.containsKey(boolKey) && !TextUtils.isEmpty(params.get(boolKey));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String parameterType, @Nullable WebView wv, boolean isNewWindow, String url, Map<String, String> parameterList, Map<String, String> allParams) {
        if (null == wv) {
            // Without a WebView there is no key and no size to copy, so nothing is done and false
            // is returned.
            return false;
        }

        try {
            // A non-integer "bool" such as "yes" throws NumberFormatException, which is logged;
            // handle still returns true without touching any dialog.
            int boolValue = Integer.parseInt(params.get(boolKey));
            int wvHashCode = wv.hashCode();
            if (0 == boolValue) { // 关闭dialog
                dismissDialog(wvHashCode);
            } else { //显示 dialog
                Dialog dialog = dialogs.get(wvHashCode);
                // If a dialog is already tracked for this WebView, a repeated show request is
                // ignored and does not restart the timeout.
                if (null == dialog) {
                    dialog = new WebViewDialogLoading(context, null);
                    try {
                        // show is called before the window is adjusted, and the whole block is
                        // guarded. If showing or sizing throws, the error is logged and the dialog
                        // is not stored, so no timeout is scheduled for it.
                        dialog.show();
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        window.setGravity(Gravity.TOP);
                        // The window is anchored at the top, with its y offset equal to the screen
                        // height minus the WebView's height. It therefore covers a bottom strip of
                        // the WebView's height; with a 1920 px screen and a 1700 px WebView, y is
                        // 220 and the height is 1700.
                        layoutParams.y = UIUtils.getInstance().getScreenHeight() - wv.getMeasuredHeight();
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = wv.getMeasuredHeight();
                        window.setAttributes(layoutParams);

                        // The dialog must be stored before the runnable is built, because
                        // CancelDialogRunnable reads the current entry for this key in its
                        // constructor.
                        dialogs.put(wvHashCode, dialog);
                        handler.postDelayed(new CancelDialogRunnable(wvHashCode), 10000); //10秒自动关闭dialog
                    } catch (Exception e) {
                        LogUtils.error(tag, e.toString());
                    }
                }
            }
        } catch (NumberFormatException e) {
            LogUtils.warn(tag, e.toString());
        }
        return true;
    }

    /**
     * 关闭属于webView的dialog
     *
     * @param wvHashCode wevView的hashCode
     */
    private void dismissDialog(int wvHashCode) {
        Dialog dialog = dialogs.get(wvHashCode);
        if (null != dialog && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // ignored
            }
        }
        // The entry is removed even when the dialog was missing or already hidden, so the next
        // show request creates a fresh dialog.
        dialogs.remove(wvHashCode);
    }

    /**
     * 超时关闭Runnable
     */
    private class CancelDialogRunnable implements Runnable {

        private int wvHashCode;
        /**
         * Captured when the timeout is scheduled, so run can tell whether the tracked dialog is
         * still the same one.
         */
        private final Dialog dialog;

        public CancelDialogRunnable(int wvHashCode) {
            this.wvHashCode = wvHashCode;
            this.dialog = dialogs.get(wvHashCode);
        }

        @Override
        public void run() {
            // If the dialog was closed and a new one opened for the same WebView within 10
            // seconds, the entry no longer matches the captured dialog, and the old timer leaves
            // the new dialog open.
            if (dialogs.get(wvHashCode) == dialog) {
                dismissDialog(wvHashCode);
            }
        }

    }
}
