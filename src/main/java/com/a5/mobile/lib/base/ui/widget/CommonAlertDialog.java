/*
 * Builds and shows an alert dialog with an optional title, a message and one or two buttons.
 * Builder collects the texts, listeners and cancel flag, and create refuses a dialog with no
 * button text. The private constructor copies these values into fields that onCreate later applies
 * to the layout. onCreate chooses between a lone right button, a lone left button or both, each
 * with its own background. onClick forwards a left tap to the left listener as BUTTON_NEGATIVE and
 * a right tap to the right listener as BUTTON_POSITIVE.
 */
package com.a5.mobile.lib.base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.a5.utils.R;

/**
 * 标准的弹出框
 */
public class CommonAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * ===上下文
     **/
    private Context context;
    /**
     * 显示的标题
     **/
    private String title;
    /**
     * ==消息提示词==
     **/
    private String message;
    /**
     * 左边按钮提示词
     **/
    private String leftText;
    /**
     * 右边按钮提示词
     **/
    private String rightText;
    /**
     * 点击回调
     **/
    private DialogInterface.OnClickListener leftListener;
    /**
     * 点击回调
     **/
    private DialogInterface.OnClickListener rightListener;
    /**
     * 是否可以在点击返回backkey的时候，是否可以取消.默认可以取消
     **/
    private boolean cancelable;

    /**
     * 主要消息提示view
     **/
    TextView contentView;
    /**
     * 左边按钮
     **/
    Button leftButton;
    /**
     * 右边按钮
     **/
    Button rightButton;
    /**
     * 内容根view
     **/
    View contentRoot;
    /**
     * ===标题view
     **/
    TextView titleView;

    /**
     * 构造点弹出框
     *
     * @param builder builder
     */
    private CommonAlertDialog(Builder builder) {
        // Delegates to the public constructor to apply the dialog theme, then copies the builder's
        // values. These are read only in onCreate, so changing the builder after create has no
        // effect on this dialog.
        this(builder.context);
        this.context = builder.context;
        this.leftText = builder.leftText;
        this.leftListener = builder.leftListener;
        this.message = builder.message;
        this.title = builder.title;
        this.rightText = builder.rightText;
        this.rightListener = builder.rightListener;
        this.cancelable = builder.cancelable;
    }

    /**
     * ====初始化实例化=====
     *
     * @param context context
     */
    public CommonAlertDialog(Context context) {
        // Through this constructor alone every field keeps its Java default: no texts, no
        // listeners, and cancelable false.
        super(context, R.style.CommonAlertDialogTheme);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_NOT_TOUCH_MODAL is kept clear so touches outside the dialog window reach the
        // dialog and can cancel it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // Window features must be requested before content is set, so this call precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_alert);
        this.contentView = (TextView)this.findViewById(R.id.content_tv);
        this.leftButton = (Button)this.findViewById(R.id.left_btn);
        this.rightButton = (Button)this.findViewById(R.id.right_btn);
        this.contentRoot = this.findViewById(android.R.id.content);
        this.titleView = (TextView)this.findViewById(R.id.title_tv);
        this.contentView.setText(this.message);
        this.setCancelable(this.cancelable);
        this.setCanceledOnTouchOutside(true);
        //设置左右快捷背景
        if (TextUtils.isEmpty(this.leftText)) {
            // Left text empty: only the right button shows, with the single positive background.
            // Through the builder the right text is then non-empty, because create rejects the
            // case where both are empty. For example, setRightButton("OK", l) alone lands here.
            this.leftButton.setVisibility(View.GONE);
            this.rightButton.setVisibility(View.VISIBLE);
            this.rightButton.setText(this.rightText);
            this.rightButton.setBackgroundResource(R.drawable.common_alert_dialog_single_positive_bg);
        } else if (TextUtils.isEmpty(this.rightText)) {
            // Right text empty: only the left button shows, with the single negative background.
            this.rightButton.setVisibility(View.GONE);
            this.leftButton.setVisibility(View.VISIBLE);
            this.leftButton.setText(this.leftText);
            this.leftButton.setBackgroundResource(R.drawable.common_alert_dialog_single_negative_bg);
        } else {
            // Both texts set: both buttons show, with the paired negative and positive
            // backgrounds.
            this.leftButton.setVisibility(View.VISIBLE);
            this.rightButton.setVisibility(View.VISIBLE);
            this.leftButton.setText(this.leftText);
            this.rightButton.setText(this.rightText);
            this.leftButton.setBackgroundResource(R.drawable.common_alert_dialog_negative_bg);
            this.rightButton.setBackgroundResource(R.drawable.common_alert_dialog_positive_bg);

        }
        // An empty or null title hides the title view.
        if (!TextUtils.isEmpty(this.title)) {
            this.titleView.setText(this.title);
            this.titleView.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setVisibility(View.GONE);
        }
        this.leftButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two buttons are told apart by view id.
        if (R.id.left_btn == v.getId()) {
            if (this.leftListener != null) {
                // With a listener set, the dialog is not dismissed here; the listener must dismiss
                // it if the dialog should close.
                this.leftListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            } else {
                // Without a listener, a tap simply closes the dialog.
                this.dismiss();
            }
        } else if (R.id.right_btn == v.getId()) {
            if (this.rightListener != null) {
                this.rightListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            } else {
                this.dismiss();
            }
        }
    }

    /**
     * builder
     */
    public static class Builder {
        /**
         * 上下文
         **/
        private Context context;
        /**
         * 显示的标题
         **/
        private String title;
        /**
         * ==消息提示词==
         **/
        private String message;
        /**
         * 左边按钮提示词
         **/
        private String leftText;
        /**
         * 右边按钮提示词
         **/
        private String rightText;
        /**
         * 点击回调
         **/
        private DialogInterface.OnClickListener leftListener;
        /**
         * 点击回调
         **/
        private DialogInterface.OnClickListener rightListener;
        /**
         * 是否可以在点击返回backkey的时候，是否可以取消.默认可以取消
         **/
        private boolean cancelable = true;

        /**
         * 初始化一个 弹出框
         *
         * @param context 上下文
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置弹出的消息提示词
         *
         * @param text text
         * @return builder
         */
        public Builder setMessage(String text) {
            this.message = text;
            return this;
        }

        /**
         * 设置资源id
         *
         * @param resourceId id
         * @return builder
         */
        public Builder setMessage(int resourceId) {
            // The resource is resolved at once through the builder's context, so an invalid id
            // throws here rather than at create.
            return this.setMessage(this.context.getString(resourceId));
        }

        /**
         * 设置标题
         *
         * @param resourceId resId
         * @return builder
         */
        public Builder setTitle(int resourceId) {
            return this.setTitle(this.context.getString(resourceId));
        }

        /**
         * 设置标题
         *
         * @param title title
         * @return builder
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置左边按钮的状态文字以及点击状态
         *
         * @param text     按钮显示内容
         * @param listener 点击回调
         * @return builder
         */
        public Builder setLeftButton(String text, final DialogInterface.OnClickListener listener) {
            this.leftText = text;
            this.leftListener = listener;
            return this;
        }

        /**
         * 设置右边按钮的状态文字以及点击状态
         *
         * @param text     按钮显示内容
         * @param listener 点击回调
         * @return builder
         */
        public Builder setRightButton(String text, final DialogInterface.OnClickListener listener) {
            this.rightListener = listener;
            this.rightText = text;
            return this;
        }

        /**
         * 设置左边按钮的状态文字以及点击状态
         *
         * @param resourceId 按钮显示内容的资源id
         * @param listener   点击回调
         * @return builder
         */
        public Builder setLeftButton(int resourceId, DialogInterface.OnClickListener listener) {
            return this.setLeftButton(this.context.getString(resourceId), listener);
        }

        /**
         * 设置右边按钮的状态文字以及点击状态
         *
         * @param resourceId 按钮显示内容的资源id
         * @param listener   点击回调
         * @return builder
         */
        public Builder setRightButton(int resourceId, DialogInterface.OnClickListener listener) {
            return this.setRightButton(this.context.getString(resourceId), listener);
        }

        /**
         * == 设置点击返回键时是否消失
         *
         * @param bcancel true or false
         * @return builder
         */
        public Builder setCancelable(boolean bcancel) {
            // The value is only stored here; the dialog applies it in onCreate.
            this.cancelable = bcancel;
            return this;
        }

        /**
         * 构造一个弹出框
         *
         * @return 弹出框
         */
        public CommonAlertDialog create() {
            // Either button text alone passes and only both empty is rejected, so a built dialog
            // always shows at least one labelled button.
            if (TextUtils.isEmpty(this.rightText) && TextUtils.isEmpty(this.leftText)) {
                throw new IllegalArgumentException("Neither positive and negative button should be empty!");
            }
            return new CommonAlertDialog(this);
        }
    }
}
