/*
 * Shows a bottom popup for sharing a group link through the Umeng share SDK and the WSShare
 * helper. init must run first to store the activity, texts and image and to build the callback.
 * buildPopup then inflates the layout and wires every button to one click listener, and showPopup
 * displays the window. Each click either shares to the chosen platform or shows a not-installed
 * toast, then calls dismissIfShowing. WSShare calls report through shareCallback and ShareAction
 * calls through shareListener, each by showing a toast.
 */
package com.a5.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.business.WSShare;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtilsForGroup {
    private Activity activity;
    private String groupNum, shareUrl, title, description, imageUrl;
    /**
     * Created in init only when imageUrl is non-empty, and stays null otherwise.
     */
    private UMImage shareImage;
    private PopupWindow popupWindow;
    private ImageView cancelButton;
    private TextView wechatButton, wechatFriendButton, qqButton, qzoneButton, sinaButton;
    /**
     * Controls whether buildPopup shows the group number block.
     */
    private boolean showGroupNum;
    private WSShare.ShareCallback shareCallback;

    public void init(Activity activity, String groupNum, String description, String imageUrl, String shareUrl, String title, boolean showGroupNum) {
        this.activity = activity;
        this.groupNum = groupNum;
        this.description = description;
        this.shareUrl = shareUrl;
        this.title = title;
        this.imageUrl = imageUrl;
        this.showGroupNum = showGroupNum;
        // Callback for WSShare calls; every message comes from the activity's string resources.
        shareCallback = new WSShare.ShareCallback() {
            @Override
            public void onShareStart() {

            }

            @Override
            public void onShareError(Throwable error) {
                ToastUtils.show(activity, activity.getResources().getString(R.string.share_fail));

            }

            @Override
            public void onCancel() {
                // On cancel, the message depends on whether the package com.tencent.mm is
                // installed.
                if(AndroidUtils.isPackageInstalled(activity,"com.tencent.mm")) {
                    ToastUtils.show(activity, activity.getResources().getString(R.string.share_cancle));
                }else{
                    ToastUtils.show(activity, activity.getResources().getString(R.string.weianzhuang));
                }

            }

            @Override
            public void onShareResult() {
                ToastUtils.show(activity, activity.getResources().getString(R.string.share_success));
            }
        };

        if (Utils.isNotEmpty(this.imageUrl)) {
            shareImage = new com.umeng.socialize.media.UMImage(activity, this.imageUrl);
        }

    }

    public void buildPopup(Context context) {
        // Without a prior init the activity is null and no window is built, so showPopup later
        // does nothing.
        if (activity != null) {
            // Inflation uses the given context, while clicks and toasts use the activity stored by
            // init.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupContentView = inflater.inflate(R.layout.dialog_share_new1, null);
            cancelButton = (ImageView) popupContentView.findViewById(R.id.img_cancle);
            wechatButton = (TextView) popupContentView.findViewById(R.id.share_wechat1);
            wechatFriendButton = (TextView) popupContentView.findViewById(R.id.share_wechat_friend);
            qqButton = (TextView) popupContentView.findViewById(R.id.share_qq);
            qzoneButton = (TextView) popupContentView.findViewById(R.id.share_qzone);
            sinaButton = (TextView) popupContentView.findViewById(R.id.share_sina);
            cancelButton.setOnClickListener(clickListener);
            wechatButton.setOnClickListener(clickListener);
            wechatFriendButton.setOnClickListener(clickListener);
            qqButton.setOnClickListener(clickListener);
            qzoneButton.setOnClickListener(clickListener);
            sinaButton.setOnClickListener(clickListener);
            //自定义view
            TextView textView = (TextView) popupContentView.findViewById(R.id.tv_group_num);
            View roundCornerView = popupContentView.findViewById(R.id.view_group);
            final LinearLayout linearLayout = (LinearLayout) popupContentView.findViewById(R.id.ll_result);
            // Hides both the number row and its rounded background; otherwise groupNum is shown as
            // text.
            if (!showGroupNum) {
                linearLayout.setVisibility(View.GONE);
                roundCornerView.setVisibility(View.GONE);
            } else {
                textView.setText("" + groupNum);
            }
            ShareUtils.startFadeIn(wechatButton, wechatFriendButton, qqButton, sinaButton, qzoneButton);
            popupWindow = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Touches outside the window can dismiss it.
            popupWindow.setOutsideTouchable(true);
        }
    }

    public void showPopup(View popView) {
        // Does nothing when buildPopup created no window or the window is already visible.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(popView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public boolean dismissIfShowing() {
        // Skips a finishing activity; returns true only when the fade-out dismissal was started.
        if (popupWindow != null && activity != null && !activity.isFinishing() && popupWindow.isShowing()) {
            ShareUtils.fadeOutAndDismiss(wechatButton, wechatFriendButton, qqButton, sinaButton, qzoneButton, popupWindow);
            return true;
        }
        return false;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Both texts are the same concatenation of description followed by title.
            String content = description + title;
            String shareDesc = description + title;

            // Each platform branch checks that the target app is installed first; every branch,
            // including cancel and default, then reaches the dismissal after the switch.
            switch (v.getId()) {
                case R.id.share_wechat1://微信
                    if (ShareUtils.isWeixinInstalled(activity)) {
                        // WEIXIN gets the fixed group string as title and the combined text as
                        // body, with results going to shareCallback.
                        WSShare.share(activity, SHARE_MEDIA.WEIXIN, activity.getString(R.string.share_group), content, imageUrl, shareUrl, shareCallback);
                    } else {
                        ToastUtils.show(activity, activity.getString(R.string.share_no_wx));
                    }
                    break;
                case R.id.share_wechat_friend://微信朋友圈
                    if (ShareUtils.isWeixinInstalled(activity)) {
                        // For WEIXIN_CIRCLE the combined text goes into the title slot and the
                        // body is empty.
                        WSShare.share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareDesc, "", imageUrl, shareUrl, shareCallback);
                    } else {
                        ToastUtils.show(activity, activity.getString(R.string.share_no_wx));
                    }
                    break;
                case R.id.share_qq://QQ
                    if (ShareUtils.isQqInstalled(activity)) {
                        // QQ shares a web link card with shareImage as its thumbnail; results go
                        // to shareListener, not shareCallback.
                        UMWeb shareWebPic = new UMWeb(shareUrl);
                        shareWebPic.setThumb(shareImage);
                        shareWebPic.setTitle(activity.getString(R.string.share_group));
                        shareWebPic.setDescription(content);
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).withMedia(shareWebPic).setCallback(shareListener).share();
                    } else {
                        ToastUtils.show(activity, activity.getString(R.string.share_no_qq));
                    }
                    break;
                case R.id.share_qzone://QQ空间
                    // QZONE uses the same installation check as QQ.
                    if (ShareUtils.isQqInstalled(activity)) {
                        UMWeb shareWebPic = new UMWeb(shareUrl);
                        shareWebPic.setThumb(shareImage);
                        shareWebPic.setTitle(shareDesc);
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE).withMedia(shareImage).setCallback(shareListener)
                                .share();
                    } else {
                        ToastUtils.show(activity, activity.getString(R.string.share_no_qq));
                    }
                    break;
                case R.id.share_sina://新浪微博
                    if (ShareUtils.isWeiboInstalled(activity)) {
                        String title = "";
                        // Builds one text post from resources, the group title, the link and the
                        // download text; ShareUtilsForGroup.this.title is needed because the local
                        // title shadows the field.
                        title = activity.getString(R.string.share_sina_title) + ShareUtilsForGroup.this.title + "}：" + shareUrl + activity.getString(R.string.share_app_download) + activity.getString(R.string.download_url) + " @示例商城示例商城";
                        // shareImage is null when init got no imageUrl, so the description is set
                        // only when an image exists.
                        if (shareImage != null) {
                            shareImage.setDescription(title);
                        }
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).withText(title).withMedia(com.umeng.socialize.media.UMImage.class.cast(shareImage)).setCallback(shareListener).share();
                    } else {
                        ToastUtils.show(activity, activity.getString(R.string.share_no_wb));
                    }
                    break;

                case R.id.img_cancle:
                    dismissIfShowing();
                    break;
                default:
                    break;
            }
            // Every click, including ids with no branch, ends with a dismissal attempt.
            dismissIfShowing();
        }
    };
    /**
     * Listener for ShareAction calls; each toast is prefixed with the platform value.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // WEIXIN_FAVORITE is matched by enum name to show the store_success message instead of
            // share_success.
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.show(activity, share_media + activity.getResources().getString(R.string.store_success));
            } else {
                ToastUtils.show(activity, share_media + activity.getResources().getString(R.string.share_success));
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.show(activity, share_media + activity.getResources().getString(R.string.share_fail));

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.show(activity, share_media + activity.getResources().getString(R.string.share_cancle));

        }
    };
}
