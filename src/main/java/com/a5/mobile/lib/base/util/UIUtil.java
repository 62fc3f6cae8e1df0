/*
 * Gives String-typed entry points for toasts; both methods forward to ToastUtils.show, so they
 * share its one-at-a-time, main-thread and empty-text rules.
 */
package com.a5.mobile.lib.base.util;

import android.content.Context;

/**
 * 界面提示
 */
public class UIUtil {

    private UIUtil() {
    }

    public static void showToast(Context context, String message) {
        ToastUtils.show(context, message);
    }

    public static void showMessage(Context context, String message) {
        ToastUtils.show(context, message);
    }
}
