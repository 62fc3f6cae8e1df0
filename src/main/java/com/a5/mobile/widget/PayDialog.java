/*
 * A themed dialog whose layout has two choice labels and a pay type label. It routes taps on the
 * first label to the cancel listener and taps on the second label to the confirm listener. Both
 * listeners must be set before the user taps, because the click handlers call them without a null
 * check.
 */
package com.a5.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.a5.mobile.R;

public class PayDialog extends Dialog {
    private static final String TAG = "MyDialog";
    private TextView methodOneView;
    private TextView methodTwoView;
    private TextView payTypeLabel;

    private onTvokBtuClickListener okListener;
    private onTvnoBtuClickListener noListener;

    /**
     * 确定按钮点击事件的接口
     */
    public interface onTvokBtuClickListener {
        void onOkClick();
    }

    /**
     * 取消按钮点击事件的接口
     */
    public interface onTvnoBtuClickListener {
        void onNoClick();
    }

    public PayDialog(Context context) {
        // Uses the PayDialog style when no theme is given.
        this(context, R.style.PayDialog);
    }

    /**
     * The views are bound in the constructor, so setPayType works right after construction and
     * before show; initViews must run before setButtonListeners, which uses those views.
     */
    public PayDialog(Context context, int theme) {
        super(context, theme);
        initViews();
        setButtonListeners();
    }

    /**
     * 为按钮绑定事件监听器
     */
    private void setButtonListeners() {
        // Neither handler dismisses the dialog itself; the first label reports onNoClick.
        methodOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noListener.onNoClick();
            }
        });

        // 设置确定点击事件
        methodTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okListener.onOkClick();
            }
        });
    }

    /**
     * Replaces the text of the pay type label with the given string.
     */
    public void setPayType(String payType) {
        payTypeLabel.setText(payType);
    }

    private void initViews() {
        setContentView(R.layout.dialog_choose);
        methodOneView = (TextView) findViewById(R.id.method_one);
        methodTwoView = (TextView) findViewById(R.id.method_two);
        payTypeLabel = (TextView) findViewById(R.id.pay_type_label);
    }

    public void setOnOkButtonClickListener(onTvokBtuClickListener okListener) {
        this.okListener = okListener;
    }

    public void setOnNoButtonClickListener(onTvnoBtuClickListener noListener) {
        this.noListener = noListener;
    }
}
