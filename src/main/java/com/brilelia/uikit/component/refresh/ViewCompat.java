/*
 * Static wrappers that route the refresh views' background and next-animation-frame calls through
 * one place, calling the View methods directly.
 */
package com.brilelia.uikit.component.refresh;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View calls of the refresh views.
 */
public class ViewCompat {

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
