/*
 * A full-screen dialog that lets the user share through one of up to five platforms, or copy some
 * text to the clipboard. The Builder collects the share type codes, a listener and the text, and
 * the constructor falls back to all five codes when none are given. onCreate inflates and binds
 * the layout, shows or hides the text row, then addShareItems builds one icon-and-label column per
 * code and uses the code as that column's view id. onClick handles the copy and cancel ids itself
 * and treats any other id as a share column, mapping it through getShareMedia before calling the
 * listener and dismissing.
 */
package com.a5.mobile.widget.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 任务平台分享界面
 */

public class TaskShareDialog extends AppCompatDialog implements View.OnClickListener {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.share_type_frame)
    ViewGroup shareTypeFrame;
    /**
     * Share codes 1 to 5; their order sets the order of the columns, and after the constructor the
     * array is never empty.
     */
    private final int[] shareTypes;
    private OnShareListener shareListener;
    /**
     * Text shown in the content row and put on the clipboard; null or empty hides the row.
     */
    private String content;


    public interface OnShareListener {
        void onShare(SHARE_MEDIA shareMedia);

        void onCancel();
    }

    /**
     * Leaves onCancel as a no-op, so subclasses need only implement the remaining callback.
     */
    public abstract static class SimpleOnShareListener implements ShareDialog.OnShareListener {

        @Override
        public void onCancel() {

        }
    }

    public static class Builder {

        private Context context;
        private int[] shareTypes;

        private OnShareListener shareListener;
        private String content;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShareTypes(int[] shareTypes) {
            this.shareTypes = shareTypes;
            return this;
        }

        public Builder setShareListener(OnShareListener shareListener) {
            this.shareListener = shareListener;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public TaskShareDialog build() {
            return new TaskShareDialog(this);
        }
    }

    /**
     * A null or empty code array becomes {1, 2, 3, 4, 5}; a non-empty one such as {3, 5} is kept
     * as given, as the same array object.
     */
    public TaskShareDialog(Builder builder) {
        super(builder.context, R.style.FullDialogTheme);
        // 1 微信, 2 朋友圈, 3 QQ, 4 QQ空间, 5 新浪微博
        shareTypes = builder.shareTypes == null || builder.shareTypes.length == 0 ? new int[]{1, 2, 3, 4, 5} : builder.shareTypes;
        shareListener = builder.shareListener;
        content = builder.content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_task_share);
        // Must follow setContentView, since the bound views are looked up in the layout inflated
        // there.
        ButterKnife.bind(this);
        Resources resource = getContext().getResources();
        // The title string is parsed as HTML, so markup in the resource renders as styled text.
        titleTv.setText(Html.fromHtml(resource.getString(R.string.task_share_content_title_tips)));
        if (TextUtils.isEmpty(content)) {
            // INVISIBLE rather than GONE keeps the row's space, so the layout below it does not
            // move.
            contentLl.setVisibility(View.INVISIBLE);
        } else {
            contentLl.setVisibility(View.VISIBLE);
            contentTv.setText(content);
        }
        // Runs after binding because it adds children to shareTypeFrame.
        addShareItems();
    }

    //添加分享项
    private void addShareItems() {
        // All item sizes are read once before the loop and reused for every column.
        int itemWidth = getItemWidth();
        int iconWidth = getContext().getResources().getDimensionPixelSize(R.dimen.task_share_icon_width);
        int labelSize = getContext().getResources().getDimensionPixelSize(R.dimen.small_text_size);
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.common_margin);
        for (int i = 0; i < shareTypes.length; i++) {
            LinearLayout parent = new LinearLayout(getContext());
            // The share code becomes the column's id; onClick's default branch reads it back and
            // passes it to getShareMedia.
            parent.setId(shareTypes[i]);
            parent.setOrientation(LinearLayout.VERTICAL);
            parent.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            shareTypeFrame.addView(parent, params);
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setImageResource(getIconRes(shareTypes[i]));
            // The icon is a square, iconWidth pixels on each side, stretched to fill with FIT_XY.
            parent.addView(img, new LinearLayout.LayoutParams(iconWidth, iconWidth));
            TextView textView = new TextView(getContext());
            textView.setText(getLabelRes(shareTypes[i]));
            // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX stops the size from
            // being scaled a second time as sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
            textView.setTextColor(0xFFFFFFFF);
            textView.setPadding(0, padding, 0, 0);
            parent.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Columns use this dialog directly as their listener, so unlike the copy and cancel
            // views their clicks are not debounced.
            parent.setOnClickListener(this);
        }
    }

    /**
     * Subtracts two margins and one icon width from the screen width, then divides by 4; e.g. 1080
     * - 2*32 - 96 = 920, giving 230 pixels per column, with integer division dropping any
     * remainder.
     */
    private int getItemWidth() {
        int screenWidth = AndroidUtils.getScreenWidth(getContext()) -
                getContext().getResources().getDimensionPixelSize(R.dimen.common_margin) * 2 -
                getContext().getResources().getDimensionPixelSize(R.dimen.task_share_icon_width);
        return screenWidth / 4;
    }

    @OnClick({R.id.copy_btn, R.id.cancel_img})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.copy_btn: {
                // Both branches show the same success toast; only the non-null branch actually
                // writes to the clipboard.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    ClipData mClipData = ClipData.newPlainText(null, content);
                    // 将ClipData内容放到系统剪贴板里
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.show(getContext(), R.string.copy_success);
                } else {
                    ToastUtils.show(getContext(), R.string.copy_success);
                }
            }
            break;
            case R.id.cancel_img:
                if (shareListener != null) {
                    shareListener.onCancel();
                }
                dismiss();
                break;
            default:
                // Any id other than copy and cancel is treated as a share column built in
                // addShareItems.
                if (shareListener != null) {
                    shareListener.onShare(getShareMedia(view.getId()));
                }
                dismiss();
                break;
        }
    }

    //获取分享媒介
    private SHARE_MEDIA getShareMedia(int id) {
        // Codes 1 to 5 map one-to-one; any other code, e.g. 7, falls through to WEIXIN.
        SHARE_MEDIA share = null;
        switch (id) {
            case 1:
                share = SHARE_MEDIA.WEIXIN;
                break;
            case 2:
                share = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;

            case 3:
                share = SHARE_MEDIA.QQ;
                break;
            case 4:
                share = SHARE_MEDIA.QZONE;
                break;
            case 5:
                share = SHARE_MEDIA.SINA;
                break;
            default:
                share = SHARE_MEDIA.WEIXIN;
        }
        return share;
    }


    /**
     * 获取图标的资源
     */
    private int getIconRes(int type) {
        // The starting value covers code 1 and any code without its own case.
        int resource = R.drawable.icon_wechat1;
        switch (type) {
            case 3:
                resource = R.drawable.icon_qq;
                break;
            case 4:
                resource = R.drawable.icon_qzone;
                break;
            case 5:
                resource = R.drawable.icon_sina;
                break;
            case 2:
                resource = R.drawable.icon_moments;
                break;
        }
        return resource;
    }

    /**
     * 获取分享的文字
     */
    private int getLabelRes(int type) {
        // Codes 1 and unknown use tv1; code 4 takes tv5 and code 5 takes tv4.
        int resource = R.string.dialog_share_tv1;
        switch (type) {
            case 2:
                resource = R.string.dialog_share_tv2;
                break;
            case 3:
                resource = R.string.dialog_share_tv3;
                break;
            case 4:
                resource = R.string.dialog_share_tv5;
                break;
            case 5:
                resource = R.string.dialog_share_tv4;
                break;
        }
        return resource;
    }
}
