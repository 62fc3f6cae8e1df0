/*
 * Shows a centered group-buy dialog with an avatar and user name, a goods image, a goods name, a
 * price line, a status text, an invitation text and one or two buttons. Callers fill a Builder
 * with chained setters and call build, which refuses to create a dialog when neither button text
 * is set. The private constructor copies every Builder value into the dialog. The views exist only
 * after onCreate inflates the layout and binds the annotated fields, so all values are pushed into
 * the views there, when the dialog is first created.
 */
package com.a5.mobile.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.AndroidUtils;

public class GroupBuyTipsDialog extends AlertDialog {
    /**
     * Collects display values and button settings. Every setter returns this for chaining, nothing
     * is checked until build, and any value that is never set stays null or 0.
     */
    public static class Builder {
        private final Context context;
        private String userHeaderUrl;
        private String userName;
        private String goodsName;
        private String goodsImageUrl;
        private String goodsPrice;
        private String inviteDesc;
        /**
         * Number filled into the group_buy_count_format string on the price line.
         */
        private int groupBuyCount;
        private String leftButtonText;
        private int leftButtonBackground;
        private String rightButtonText;
        private int rightButtonBackground;
        private OnClickListener leftClickListener;
        private OnClickListener rightClickListener;
        private String statusText;
        private int statusColor;
        private OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUserHeaderUrl(String userHeaderUrl) {
            this.userHeaderUrl = userHeaderUrl;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setGoodsName(String goodsName) {
            this.goodsName = goodsName;
            return this;
        }

        public Builder setGoodsImageUrl(String goodsImageUrl) {
            this.goodsImageUrl = goodsImageUrl;
            return this;
        }

        public Builder setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
            return this;
        }

        public Builder setInviteDesc(String inviteDesc) {
            this.inviteDesc = inviteDesc;
            return this;
        }

        public Builder setGroupBuyCount(int groupBuyCount) {
            this.groupBuyCount = groupBuyCount;
            return this;
        }

        /**
         * 设置右侧按钮
         *
         * @param rightButtonText       不能为空，否则只显示左侧按钮
         */
        public Builder setRightButton(String rightButtonText, int rightButtonBackground, OnClickListener listener) {
            this.rightButtonText = rightButtonText;
            this.rightButtonBackground = rightButtonBackground;
            this.rightClickListener = listener;
            return this;
        }

        /**
         * 设置左侧按钮
         *
         * @param leftButtonText       不能为空，否则只显示右侧按钮
         */
        public Builder setLeftButton(String leftButtonText, int leftButtonBackground, OnClickListener listener) {
            this.leftClickListener = listener;
            this.leftButtonBackground = leftButtonBackground;
            this.leftButtonText = leftButtonText;
            return this;
        }

        /**
         * statusColor is a color value handed to setTextColor, not a resource id.
         */
        public Builder setStatus(String statusText, int statusColor) {
            this.statusText = statusText;
            this.statusColor = statusColor;
            return this;
        }

        public Builder setCancelListener(OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * Throws IllegalArgumentException only when both button texts are null or empty. A single
         * button is allowed, and onCreate hides the other one. Example: calling
         * setRightButton("OK", bg, listener) without setLeftButton builds a dialog that shows only
         * the right button.
         */
        public GroupBuyTipsDialog build() {
            if (TextUtils.isEmpty(rightButtonText) && TextUtils.isEmpty(leftButtonText)) {
                throw new IllegalArgumentException("PositiveStr and NegativeStr should not be empty both!");
            }
            return new GroupBuyTipsDialog(this);
        }
    }


    private String userHeaderUrl;
    private String userName;
    private String goodsImageUrl;
    private String goodsName;
    private String goodsPrice;
    private int groupBuyCount;
    private String leftButtonText;
    private String rightButtonText;
    private OnClickListener leftClickListener;
    private OnClickListener rightClickListener;
    private OnCancelListener cancelListener;
    private int leftButtonBackground;
    private int rightButtonBackground;
    private String statusText;
    private int statusColor;
    private String inviteDesc;

    @BindView(R.id.goods_img)
    WSImageView goodsImage;

    @BindView(R.id.user_header_img)
    RoundedImageView userHeaderImg;

    @BindView(R.id.left_btn)
    Button leftBtn;

    @BindView(R.id.right_btn)
    Button rightBtn;

    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;

    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;

    @BindView(R.id.user_name_tv)
    TextView userNameTv;

    @BindView(R.id.group_buy_status_tv)
    TextView statusTv;

    @BindView(R.id.invite_desc_tv)
    TextView inviteDescTv;

    /**
     * Private, so dialogs come only from Builder.build. Registering the cancel listener here
     * attaches it at construction, before onCreate runs.
     */
    private GroupBuyTipsDialog(Builder builder) {
        super(builder.context, R.style.GroupBuyTipsDialogTheme);
        userHeaderUrl = builder.userHeaderUrl;
        userName = builder.userName;
        goodsImageUrl = builder.goodsImageUrl;
        goodsName = builder.goodsName;
        goodsPrice = builder.goodsPrice;
        groupBuyCount = builder.groupBuyCount;
        leftButtonText = builder.leftButtonText;
        rightButtonText = builder.rightButtonText;
        leftClickListener = builder.leftClickListener;
        rightClickListener = builder.rightClickListener;
        cancelListener = builder.cancelListener;
        leftButtonBackground = builder.leftButtonBackground;
        rightButtonBackground = builder.rightButtonBackground;
        statusText = builder.statusText;
        statusColor = builder.statusColor;
        inviteDesc = builder.inviteDesc;
        setOnCancelListener(cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, because binding looks up each annotated
        // id in this inflated layout.
        setContentView(R.layout.dialog_group_buy_tips);
        ButterKnife.bind(this);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // The width is 650/750 of the screen width in integer pixels. The multiplication comes
        // first so the ratio is not truncated to zero: a 1080-pixel-wide screen gives 1080 * 650 /
        // 750 = 936. The height follows the content.
        layoutParams.width = AndroidUtils.getScreenWidth(getContext()) * 650 / 750;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        userHeaderImg.setImageResource(R.drawable.ic_default_header);
        QcsImageLoader.getInstance().displayImageWithSize(userHeaderUrl, userHeaderImg, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderOptions());
        userNameTv.setText(userName);
        QcsImageLoader.getInstance().displayImageWithSize(goodsImageUrl, goodsImage, ImageSize.MIDDLE, QcsImageLoaderOption.getDefaultCommodityOptions());
        goodsNameTv.setText(goodsName);
        String groupBuyFormatCount = getContext().getString(R.string.group_buy_count_format);
        // The price line is the currency unit string, then the raw goodsPrice text, two spaces,
        // and the count format filled with groupBuyCount. For example, if the unit were "U" and
        // the format "%d people", price "9.9" and count 3 would give "U9.9  3 people".
        String goodsPriceFormat = new StringBuffer(getContext().getString(R.string.cn_price_unit)).append(goodsPrice).append("  ").append(String.format(groupBuyFormatCount, groupBuyCount)).toString();
        goodsPriceTv.setText(goodsPriceFormat);
        // An empty left text hides the button with GONE. A click only forwards this dialog and
        // BUTTON_NEGATIVE to the listener. The dialog stays open unless the listener dismisses it,
        // and a null listener makes the button do nothing.
        if (!TextUtils.isEmpty(leftButtonText)) {
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (leftClickListener != null) {
                        leftClickListener.onClick(GroupBuyTipsDialog.this, BUTTON_NEGATIVE);
                    }
                }
            });
            leftBtn.setText(leftButtonText);
            leftBtn.setBackgroundResource(leftButtonBackground);
        } else {
            leftBtn.setVisibility(View.GONE);
        }
        // The right button follows the same rules but reports BUTTON_POSITIVE to its listener.
        if (!TextUtils.isEmpty(rightButtonText)) {
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rightClickListener != null) {
                        rightClickListener.onClick(GroupBuyTipsDialog.this, BUTTON_POSITIVE);
                    }
                }
            });
            rightBtn.setText(rightButtonText);
            rightBtn.setBackgroundResource(rightButtonBackground);
        } else {
            rightBtn.setVisibility(View.GONE);
        }
        // The status and invitation texts are set unconditionally; a null text leaves its view
        // empty.
        statusTv.setText(statusText);
        statusTv.setTextColor(statusColor);
        inviteDescTv.setText(inviteDesc);
    }
}
