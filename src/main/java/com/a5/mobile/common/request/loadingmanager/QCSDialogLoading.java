/*
 * A themed, centered loading dialog that shows the caller's message. The three shorter
 * constructors all use CommonAlertDialogStyle and chain to the full one, and outside-touch
 * cancelling defaults to off. The dialog closes itself whenever its window loses focus.
 */
package com.a5.mobile.common.request.loadingmanager;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.a5.mobile.R;

/**
 * Description ：自定义加载的dialog
 */

public class QCSDialogLoading extends Dialog {

    private final static String TAG = QCSDialogLoading.class.getSimpleName();

    private Context context;
    private int mode = 1;
    private boolean initialized = false;

    public QCSDialogLoading(Context context, int theme, String message, boolean canceledOnTouchOutside) {
        super(context, theme);
        this.initialized = true;
        this.context = context;
        this.setContentView(R.layout.dialog_loading);

        ButterKnife.bind(this);
        // A null or empty message keeps the layout's default loading text.
        if (!TextUtils.isEmpty(message)) {
            ((TextView) findViewById(R.id.dialog_loading_message)).setText(message);
        }

        Window window = this.getWindow();
        window.getAttributes().gravity = Gravity.CENTER;
        // Cancelable by back press; outside-touch cancel follows the argument, fixed at construction.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public QCSDialogLoading(Context context) {
        // The resource text is a CharSequence; concatenating it with an empty string turns it into
        // the String the main constructor takes.
        this(context, R.style.CommonAlertDialogStyle, "" + context.getResources().getText(R.string.dialog_loading_text), false);
    }

    public QCSDialogLoading(Context context, String message) {
        this(context, R.style.CommonAlertDialogStyle, message, false);
    }

    public QCSDialogLoading(Context context, String message, boolean canceledOnTouchOutside) {
        this(context, R.style.CommonAlertDialogStyle, message, canceledOnTouchOutside);
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus, for example to another window opened on top, dismisses the dialog, so it
        // never stays open behind a window that took over focus.
        if (!hasFocus) {
            dismiss();
        }
    }
}
