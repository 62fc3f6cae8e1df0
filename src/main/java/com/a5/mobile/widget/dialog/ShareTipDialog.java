/*
 * Shows a full-screen share panel with a tip line in a PopupWindow and tells an OnShareListener
 * which channel was picked or that the panel was cancelled. The constructor inflates and binds the
 * layout, and setTip fills the tip text. show opens the popup and fades in the channel buttons.
 * onClick checks that the target app is installed before calling the listener, then closes the
 * popup.
 */
package com.a5.mobile.widget.dialog;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.utils.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareTipDialog {
    @BindView(R.id.share_wechat1)
    View wechatTv;
    @BindView(R.id.share_wechat_friend)
    View friendTv;
    @BindView(R.id.share_qq)
    View qqTv;
    @BindView(R.id.share_qzone)
    View zoneTv;
    @BindView(R.id.share_sina)
    View sineTv;
    @BindView(R.id.img_cancle)
    View cancelImg;
    @BindView(R.id.tv_tip)
    TextView tvTip;


    /**
     * Built once in initView; each show wraps this same view in a new PopupWindow.
     */
    View rootView;

    private OnShareListener listener;
    private PopupWindow popupWindow;
    private final Context context;

    public ShareTipDialog(Context context) {
        this(context, null);
    }

    /**
     * The listener may be null and can be set later with setListener; until then onClick reports
     * nothing.
     */
    public ShareTipDialog(Context context, OnShareListener listener) {
        this.context = context;
        this.listener = listener;
        this.initView();
    }

    public void setListener(OnShareListener listener){
        this.listener = listener;
    }

    private void initView() {
        rootView = LayoutInflater.from(this.context).inflate(R.layout.dialog_share_with_tip, null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, rootView);
    }

    /**
     * Works only after initView has bound tvTip, which the constructor guarantees. With isFromHtml
     * the string is parsed as HTML markup, otherwise it is shown as plain text. It can be called
     * before or after show.
     */
    public void setTip(String tip, boolean isFromHtml) {
        if(isFromHtml) {
            tvTip.setText(Html.fromHtml(tip));
        }else{
            tvTip.setText(tip);
        }

    }

    public void show(View view) {
        // Skips creating a popup while one is already showing, so repeated calls do not open more
        // windows.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(false);
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            startEntryAnimation(wechatTv, friendTv, qqTv, zoneTv, sineTv);
        }
    }

    /**
     * Fade-in lengths grow by 200 ms per argument, so the fifth button, sineTv, takes 1000 ms.
     */
    private void startEntryAnimation(View... views) {
        for (int i = 0; i < views.length; i++) {
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration((i + 1) * 200);
            views[i].startAnimation(animation);
        }
    }

    @OnClick({R.id.share_wechat1, R.id.share_wechat_friend, R.id.share_qq, R.id.share_qzone, R.id.share_sina,
            R.id.img_cancle})
    public void onClick(View view) {
        Context context = view.getContext();
        switch (view.getId()) {
            case R.id.share_wechat1:
            case R.id.share_wechat_friend:
                // A missing app gives a toast instead of a callback, and the popup is still closed
                // after the switch.
                if (ShareUtils.isWeixinInstalled(context)) {
                    if (listener != null)
                        listener.onShare(R.id.share_wechat1 == view.getId() ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showToast(context, context.getResources().getString(R.string.share_no_wx));
                }
                break;
            case R.id.share_qq:
            case R.id.share_qzone:
                if (ShareUtils.isQqInstalled(context)) {
                    if (listener != null)
                        listener.onShare(R.id.share_qq == view.getId() ? SHARE_MEDIA.QQ : SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.showToast(context, context.getResources().getString(R.string.share_no_qq));
                }
                break;
            case R.id.share_sina:
                if (ShareUtils.isWeiboInstalled(context)) {
                    if (listener != null) listener.onShare(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showToast(context, context.getResources().getString(R.string.share_no_wb));
                }
                break;
            // There is no root_relat here, so among the bound ids only the cancel image leads to
            // onCancel.
            case R.id.img_cancle:
            default:
                if (listener != null)
                    listener.onCancel();
                break;
        }
        // Every click closes the panel, including a channel click whose app was not found.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface OnShareListener{
        /**
         * 点击其他区域或取消按钮时调用
         */
        void onCancel();

        /**
         * 选择某个分享渠道时调用
         * @param shareMedia 微信,微信朋友圈, QQ, qq空间, 新浪微博
         */
        void onShare(SHARE_MEDIA shareMedia);
    }
}
