/*
 * No-op OnDialogListener that callers can subclass to override only the callbacks they need.
 */
package com.a5.mobile.widget.dialog;

import android.view.View;

public class DefaultDialogListener implements OnDialogListener {
    @Override
    public void onInput(final String input) {

    }

    @Override
    public void onEmptyInput(View focuseView) {

    }

    @Override
    public void onDismiss() {

    }
}
