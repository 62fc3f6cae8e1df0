/*
 * A full-screen dialog that reports the beans granted for a share. The Builder collects the
 * granted amount, the total and two DialogInterface listeners, and onCreate binds the layout and
 * writes the numbers into three text views. Each button calls its listener with a standard button
 * constant, or dismisses the dialog when that listener is unset.
 */
package com.a5.mobile.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;

import java.util.Locale;

/**
 * 任务平台分享结果
 */

public class TaskShareResultDialog extends AppCompatDialog {

    @BindView(R.id.grant_bean_tv)
    TextView grantBeanTv;
    @BindView(R.id.old_total_bean_tv)
    TextView oldTotalBeanTv;
    @BindView(R.id.add_bean_tv)
    TextView addBeanTv;

    private int grantBean;
    /**
     * The total after the grant; the earlier total shown on screen is derived from it by
     * subtracting grantBean.
     */
    private int totalBean;

    private DialogInterface.OnClickListener goOnListener;
    private DialogInterface.OnClickListener exchangeListener;

    /**
     * Unset amounts stay 0, so the dialog would show "+0" and a previous total of 0.
     */
    public static class Builder {

        private Context context;

        private int grantBean;
        private int totalBean;

        private DialogInterface.OnClickListener goOnListener;
        private DialogInterface.OnClickListener exchangeListener;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setGrantBean(int grantBean) {
            this.grantBean = grantBean;
            return this;
        }

        public Builder setTotalBean(int totalBean) {
            this.totalBean = totalBean;
            return this;
        }


        public Builder setGoOnListener(DialogInterface.OnClickListener goOnListener) {
            this.goOnListener = goOnListener;
            return this;
        }

        public Builder setExchangeListener(DialogInterface.OnClickListener exchangeListener) {
            this.exchangeListener = exchangeListener;
            return this;
        }

        public TaskShareResultDialog build() {
            return new TaskShareResultDialog(this);
        }
    }

    public TaskShareResultDialog(Builder builder) {
        super(builder.context, R.style.FullDialogTheme);
        grantBean = builder.grantBean;
        totalBean = builder.totalBean;
        goOnListener = builder.goOnListener;
        exchangeListener = builder.exchangeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_share_grant_bean);
        ButterKnife.bind(this);
        // With a total of 150 and a grant of 20, the three views read "+20", "130" and "+ 20".
        grantBeanTv.setText(String.format(Locale.getDefault(), "+%d", grantBean));
        oldTotalBeanTv.setText(String.valueOf(totalBean - grantBean));
        addBeanTv.setText(String.format(Locale.getDefault(), "+ %d", grantBean));
    }

    @OnClick({R.id.go_on_btn, R.id.exchange_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_on_btn:
                if (goOnListener != null) {
                    // With a listener set, the dialog is not dismissed here, so the listener must
                    // dismiss it if needed.
                    goOnListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dismiss();
                }
                break;
            case R.id.exchange_btn:
                if (exchangeListener != null) {
                    // The exchange button reports BUTTON_POSITIVE and the go-on button
                    // BUTTON_NEGATIVE, so one listener can tell the two apart by the which
                    // argument.
                    exchangeListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dismiss();
                }
                break;
        }
    }

}
