/*
 * Unwraps Contexts and Views to reach the hosting Activity and its window root. findActivity walks
 * the ContextWrapper chain; getActivity is the same call and getDecorView builds on it, while
 * getRootView asks only the view itself.
 */
package com.a5.mobile.lib.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View和Context的兼容工具
 */
public class ViewCompats {

    private ViewCompats() {
    }

    /**
     * 从Context(可能是ContextWrapper包着的)找到所在的Activity, 找不到返回null
     */
    public static Activity findActivity(Context context) {
        // Each step moves to the base context, stopping at the first Activity, at a Context that
        // wraps nothing, or at null.
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would loop forever, so it ends the search.
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    public static Activity getActivity(Context context) {
        return findActivity(context);
    }

    public static void setBackground(View view, Drawable background) {
        if (view != null) {
            // View.setBackground needs API 16; a null view is ignored.
            view.setBackground(background);
        }
    }

    /**
     * View所在Activity的窗口根View(DecorView), 不在Activity里返回null
     */
    public static View getDecorView(View view) {
        if (view == null) {
            return null;
        }
        // A view inflated with a non-Activity context, such as the application, yields null here.
        Activity activity = findActivity(view.getContext());
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView();
    }

    /**
     * View所在窗口的根View
     */
    public static View getRootView(View view) {
        // Climbs only the view's parent chain, so no Activity is needed; a detached view gives the
        // top of its own subtree.
        return view == null ? null : view.getRootView();
    }
}
