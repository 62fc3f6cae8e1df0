/*
 * Runs a global-layout listener once: addOnGlobalLayoutListener wraps it in an observer that
 * removes itself before forwarding, and addGlobalLayoutListener is the same call.
 */
package com.a5.mobile.lib.base.util;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 布局完成监听: 只回调一次, 回调前先移除监听
 */
public class ViewTreeObserverUtils {

    private ViewTreeObserverUtils() {
    }

    public static void addOnGlobalLayoutListener(final View view, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (view == null || listener == null) {
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removal comes first so a layout pass triggered inside the listener cannot call
                // it again; the observer is fetched anew because the one obtained at registration
                // may have been replaced once the view attached.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onGlobalLayout();
            }
        });
    }

    public static void addGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        addOnGlobalLayoutListener(view, listener);
    }
}
