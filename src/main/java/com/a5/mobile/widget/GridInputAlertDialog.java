/*
 * Input dialog for binding a membership card. The user enters a card number and a password; the
 * right button validates them and passes both to onConfirm, and the left button reports
 * onLeftClick. Each button calls the listener before dismissing, and the right button dismisses
 * only on valid input. The public cancelable field is read in onCreate, so it must be set before
 * the first show. showCardInputDelayed can then raise the keyboard on the card field.
 */
package com.a5.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.ToastUtils;

public class GridInputAlertDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private EditText passwordInput;

    private EditText cardInput;

    View rootView;

    /**
     * Read once in onCreate for back-key and outside-touch cancelling, and again on every tap of
     * the content root. A change after the first show affects only the root tap.
     */
    public boolean cancelable;


    /**
     * alert dialog 的取消按钮
     */
    Button leftButton;

    /**
     * alert dialog 的确认按钮
     */
    Button rightButton;
    /**
     * alert dialog 的正文内容TextView
     */
    TextView contentView;

    private OnCententChangedListener contentListener;

    public GridInputAlertDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the windows behind it.
        // The title feature is requested before super.onCreate and setContentView, since window
        // features must be requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_grid_input_alert);

        contentView = (TextView) findViewById(R.id.content_tv);
        leftButton = (Button) findViewById(R.id.left_btn);
        rightButton = (Button) findViewById(R.id.right_btn);

        rootView = findViewById(android.R.id.content);

        passwordInput = (EditText) findViewById(R.id.binding_membership_pass);
        cardInput = (EditText) findViewById(R.id.binding_membership_card);

        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        // A tap that reaches the content root itself, not consumed by a child, dismisses the
        // dialog only if cancelable is true at the time of the tap.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    GridInputAlertDialog.this.dismiss();
                }
            }
        });
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (R.id.left_btn == v.getId()) {
            // contentListener is used without a null check, so a listener must be set before
            // either button is clicked.
            contentListener.onLeftClick();
            this.dismiss();
        } else if (R.id.right_btn == v.getId()) {
            String password = passwordInput.getText().toString();
            String card = cardInput.getText().toString();
            // Checks run in order: empty card, then empty password, then card length. A card needs
            // more than 10 characters, so a 10-character number gets the invalid toast and an
            // 11-character one is passed on with the password.
            if (TextUtils.isEmpty(card)) {
                ToastUtils.showMessage(context, context.getResources().getString(R.string.binding_membership_card_number_toast).toString());
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showMessage(context, context.getResources().getString(R.string.binding_membership_card_pass_toast).toString());
            } else if (card.length() > 10) {
                contentListener.onConfirm(card, password);
                this.dismiss();
            } else {
                ToastUtils.showMessage(context, context.getResources().getString(R.string.binding_membership_card_invalid).toString());
            }
        }
    }


    /**
     * Reads the field directly, so it works only after onCreate has found the view.
     */
    public String getPassword() {
        return passwordInput.getText().toString();
    }

    public void setContentChangedListener(OnCententChangedListener listener) {
        contentListener = listener;
    }

    public void showCardInputDelayed() {
        // The Handler binds to the calling thread's looper, so call this from the main thread.
        // After 500 ms the keyboard is shown only if onCreate has already set cardInput, and any
        // exception is printed rather than thrown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != cardInput) {
                    try {
                        showKeyboard();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }, 500);
    }

    public void showKeyboard() {
        // The card field is made focusable and focused first, because the input method shows the
        // keyboard for the focused view. SHOW_IMPLICIT marks the request as not made explicitly by
        // the user.
        cardInput.setFocusable(true);
        cardInput.setFocusableInTouchMode(true);
        cardInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(cardInput, InputMethodManager.SHOW_IMPLICIT);
    }

    public interface OnCententChangedListener {
        /**
         * alert dialog 左键点击回调方法
         */
        void onLeftClick();

        /**
         * alert dialog 右键点击回调方法
         */
        void onConfirm(String cardNum, String password);
    }
}
