/*
 * Hides or shows an activity's soft keyboard, depending on which view currently has focus.
 */
package com.a5.mobile.lib.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtil {

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so nothing is hidden.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void toggleKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view the keyboard is toggled with SHOW_FORCED; otherwise it is requested
        // for the focused view.
        if (activity.getCurrentFocus() == null) {
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            inputManager.showSoftInput(activity.getCurrentFocus(), 0);
        }

    }

}
