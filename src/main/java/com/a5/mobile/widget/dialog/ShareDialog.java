/*
 * Shows a full-screen share panel at the bottom of the screen in a PopupWindow and reports the
 * chosen channel, or a cancel, to an OnShareListener. The constructor inflates the layout, binds
 * its views and shows an optional tip line. show opens the popup and fades in the five channel
 * buttons. onClick checks that the matching app is installed before calling the listener, then
 * closes the popup in every case.
 */
package com.a5.mobile.widget.dialog;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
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

public class ShareDialog {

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
    @BindView(R.id.view_group)
    View mDividerV;
    @BindView(R.id.tips_tv)
    TextView mTipsTv;

    /**
     * The inflated layout, created once in initView and reused as the content of each new
     * PopupWindow.
     */
    View rootView;

    private OnShareListener listener;
    private PopupWindow popupWindow;
    private final Context context;

    /**
     * Tip text shown above the channels; tipSpanned wins when both are set. Both are read only in
     * initView, so setting them after construction changes nothing on screen.
     */
    public String tipString;
    public Spanned tipSpanned;

    public ShareDialog(Context context) {
        this(context, null);
    }

    /**
     * The cast selects the String constructor, since a bare null would match both the String and
     * the Spanned overloads.
     */
    public ShareDialog(Context context, OnShareListener listener) {
        this(context,listener,(String) null);
    }

    public ShareDialog(Context context, OnShareListener listener,String tipString){
        this.context = context;
        this.listener = listener;
        this.tipString = tipString;
        this.initView();
    }

    public ShareDialog(Context context, OnShareListener listener,Spanned tipSpanned){
        this.context = context;
        this.listener = listener;
        this.tipSpanned = tipSpanned;
        this.initView();
    }

    public void setListener(OnShareListener listener){
        this.listener = listener;
    }

    private void initView() {
        rootView = LayoutInflater.from(this.context).inflate(R.layout.dialog_share_new, null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, rootView);
        // The tip and its divider show or hide together: both are visible when there is any tip
        // text and gone otherwise. An empty string with no Spanned therefore hides them.
        if(!TextUtils.isEmpty(tipString) || tipSpanned != null) {
            mTipsTv.setVisibility(View.VISIBLE);
            mDividerV.setVisibility(View.VISIBLE);
            mTipsTv.setText(tipSpanned == null ? tipString : tipSpanned);
        }else{
            mTipsTv.setVisibility(View.GONE);
            mDividerV.setVisibility(View.GONE);
        }
    }

    public void show(View view) {
        // A new PopupWindow is made only when none is showing, so calling show twice while the
        // panel is open does nothing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(false);
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            startEntryAnimation(wechatTv, friendTv, qqTv, zoneTv, sineTv);
        }
    }

    /**
     * Each view fades in from transparent over (i + 1) * 200 ms, so the five channels finish at
     * 200, 400, 600, 800 and 1000 ms in argument order.
     */
    private void startEntryAnimation(View... views) {
        for (int i = 0; i < views.length; i++) {
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration((i + 1) * 200);

            views[i].startAnimation(animation);
        }
    }

    @OnClick({R.id.share_wechat1, R.id.share_wechat_friend, R.id.share_qq, R.id.share_qzone, R.id.share_sina,
            R.id.root_relat, R.id.img_cancle})
    public void onClick(View view) {
        Context context = view.getContext();
        switch (view.getId()) {
            case R.id.share_wechat1:
            case R.id.share_wechat_friend:
                // When the app is missing, a toast is shown and the listener is not called, but
                // the popup is still dismissed below. With no listener set, nothing is reported.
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
            case R.id.img_cancle:
            case R.id.root_relat:
            // The cancel image, the root_relat view and any other id all report onCancel.
            default:
                if (listener != null)
                    listener.onCancel();
                break;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface OnShareListener {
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

    /**
     * Leaves onCancel as a no-op, so callers implement only onShare.
     */
    public abstract static class SimpleOnShareListener implements OnShareListener {
        @Override
        public void onCancel() {

        }
    }
}
