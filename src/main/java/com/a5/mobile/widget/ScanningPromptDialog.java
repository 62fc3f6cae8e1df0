/*
 * A two-button prompt that cannot be dismissed by back, outside taps or content taps, because
 * cancelable is fixed at false. The left button only dismisses. The right button first calls the
 * listener's onPromptConfirmed and then dismisses.
 */
package com.a5.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.a5.mobile.R;

public class ScanningPromptDialog extends Dialog implements View.OnClickListener {

    private Context context;
    Button leftButton, rightButton;
    View contentView;
    private OnScanningPromptListener listener;

    /**
     * Never changed, so the content-area click listener below never dismisses.
     */
    private boolean cancelable = false;

    public ScanningPromptDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Touches outside the dialog window pass through to the windows behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scanning_prompt_alert);
        leftButton = (Button) findViewById(R.id.left_btn);
        rightButton = (Button) findViewById(R.id.right_btn);
        contentView = findViewById(android.R.id.content);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    ScanningPromptDialog.this.dismiss();
                }
            }
        });
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.left_btn == v.getId()) {
            this.dismiss();
        } else if (R.id.right_btn == v.getId()) {
            // A listener must be set with setScanningPromptListener before this button is pressed,
            // or this call throws; it runs while the dialog is still showing.
            listener.onPromptConfirmed();
            this.dismiss();
        }
    }

    public interface OnScanningPromptListener {
        void onPromptConfirmed();
    }

    public void setScanningPromptListener(OnScanningPromptListener scanningPromptListener) {
        this.listener = scanningPromptListener;
    }
}
