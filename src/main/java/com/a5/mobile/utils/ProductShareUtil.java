/*
 * Shares a product link to one target chosen by a SHARE_MEDIA value. The two WeChat targets go
 * through WSShare.shareByType with a numeric type and open the activity's loading view first.
 * SINA, QQ and QZONE go through the Umeng ShareAction API with one UMShareListener, after checking
 * that the target app is installed. Any other SHARE_MEDIA value does nothing.
 */
package com.a5.mobile.utils;

import android.app.Activity;

import com.a5.mobile.R;
import com.a5.mobile.business.WSShare;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

public class ProductShareUtil {
    public static void shareProduct(SHARE_MEDIA medium, BaseActivity context,
                                    String productUrl, String skuId, String imgUrl, String title,
                                    String content, String promotionContent, String shareChannel,
                                    String promotionId, String shareType, String isUse,
                                    Map<String, String> map) {
        // Shared by the Umeng paths only. The toast text joins the medium's enum name to the
        // localized string, for example QQ followed by share_success, and result, error and cancel
        // each call showSuccessView with DIALOGTOAST.
        UMShareListener shareListener = new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA medium) {
            }

            @Override
            public void onResult(SHARE_MEDIA medium) {
                ToastUtils.showToast(context, medium + context.getString(R.string.share_success));
                context.showSuccessView(com.a5.mobile.common.request.loadingmanager.LoadingUiType.DIALOGTOAST);
            }

            @Override
            public void onError(SHARE_MEDIA medium, Throwable throwable) {
                ToastUtils.showToast(context, medium + context.getString(R.string.share_fail));
                context.showSuccessView(com.a5.mobile.common.request.loadingmanager.LoadingUiType.DIALOGTOAST);
            }

            @Override
            public void onCancel(SHARE_MEDIA medium) {
                context.showSuccessView(com.a5.mobile.common.request.loadingmanager.LoadingUiType.DIALOGTOAST);
            }
        };
        // Because this switches on an enum, a null medium throws NullPointerException before any
        // share starts.
        switch (medium) {
            //产品详情
            case WEIXIN_CIRCLE://微信朋友圈
                shareToWeChatMoments(context, productUrl, imgUrl, title, content);
                break;
            case WEIXIN://微信好友
                shareToWeChat(context, productUrl, imgUrl, title, content);
                break;
            case SINA://新浪微博
                // SINA takes no title; the text is built from content and the link instead.
                shareToSina(context, productUrl, imgUrl,
                        content, shareListener);
                break;
            case QQ://QQ
                shareToQQ(context, productUrl, imgUrl, title,
                        content, shareListener);
                break;
            case QZONE://QQ空间
                shareToQZone(context, productUrl, imgUrl, title, content, shareListener);
                break;
        }
    }

    /**
     * Shares through type 2 with a WSShare callback that pairs each outcome with a toast, as the
     * Umeng listener does, but the toast here carries only the localized string, with no media
     * name in front.
     */
    public static void shareToWeChatMoments(final BaseActivity context, String productUrl,
                                                            String imgUrl, String title, String content) {
        // The loading view is shown before sharing begins. Every WSShare callback except onShareStart
        // calls showSuccessView.
        context.showBeginLoadingView(com.a5.mobile.common.request.loadingmanager.LoadingUiType.DIALOGTOAST, true);

        // 分享类型 2：微信朋友圈
        WSShare.shareByType(context, 2, title, content, imgUrl, productUrl, new WSShare.ShareCallback() {

            @Override
            public void onShareResult() {
                ToastUtils.showToast(context, context.getResources().getString(R.string.share_success));
                context.showSuccessView(com.a5.mobile.common.request.loadingmanager.LoadingUiType.DIALOGTOAST);
            }

            @Override
            public void onShareError(Throwable throwable) {
                ToastUtils.showToast(context, context.getResources().getString(R.string.share_fail));
                context.showSuccessView(com.a5.mobile.common.request.loadingmanager.LoadingUiType.DIALOGTOAST);
            }

            @Override
            public void onCancel() {
                context.showSuccessView(com.a5.mobile.common.request.loadingmanager.LoadingUiType.DIALOGTOAST);
            }

            @Override
            public void onShareStart() {

            }
        });
    }

    /**
     * Same flow as shareToWeChatMoments but with type 1; neither WeChat path checks whether the
     * app is installed before calling WSShare.
     */
    public static void shareToWeChat(final BaseActivity context, String productUrl,
                                                     String imgUrl, String title, String content) {
        context.showBeginLoadingView(com.a5.mobile.common.request.loadingmanager.LoadingUiType.DIALOGTOAST, true);
        // 分享类型 1：微信好友
        WSShare.shareByType(context, 1, title, content, imgUrl, productUrl, new WSShare.ShareCallback() {

            @Override
            public void onShareResult() {
                ToastUtils.showToast(context, context.getResources().getString(R.string.share_success));
                context.showSuccessView(com.a5.mobile.common.request.loadingmanager.LoadingUiType.DIALOGTOAST);
            }

            @Override
            public void onShareError(Throwable throwable) {
                ToastUtils.showToast(context, context.getResources().getString(R.string.share_fail));
                context.showSuccessView(com.a5.mobile.common.request.loadingmanager.LoadingUiType.DIALOGTOAST);
            }

            @Override
            public void onCancel() {
                context.showSuccessView(com.a5.mobile.common.request.loadingmanager.LoadingUiType.DIALOGTOAST);
            }

            @Override
            public void onShareStart() {

            }
        });
    }

    /**
     * Shares a web-link card: productUrl is the link, imgUrl loads as the thumbnail, title and
     * content fill the card, and mText carries the content too.
     */
    public static void shareToQQ(Activity activity, String productUrl, String imgUrl,
                                                 String title, String content, UMShareListener shareListener) {

        // When the app is missing, only a toast appears and shareListener is never called, so it
        // gets no result, error or cancel call.
        if (!ShareUtils.isQqInstalled(activity)) {
            ToastUtils.showToast(activity,
                    activity.getString(R.string.share_no_qq));
            return;
        }
        UMWeb umWeb = new UMWeb(productUrl);
        umWeb.setThumb(new UMImage(activity, imgUrl));// 缩略图
        umWeb.setTitle(title);
        umWeb.setDescription(content);
        umWeb.mText = content;
        // The outcome arrives later through shareListener, not as a return value.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).withMedia(umWeb).setCallback(shareListener)
                .share();
    }

    /**
     * Same card and install check as shareToQQ, with SHARE_MEDIA.QZONE as the only difference, so
     * the missing-app toast is the QQ message as well.
     */
    public static void shareToQZone(Activity activity, String productUrl, String imgUrl,
                                                    String title, String content, UMShareListener shareListener) {
        if (!ShareUtils.isQqInstalled(activity)) {
            ToastUtils.showToast(activity,
                    activity.getString(R.string.share_no_qq));
            return;
        }
        UMWeb umWeb = new UMWeb(productUrl);
        umWeb.setThumb(new UMImage(activity, imgUrl));// 缩略图
        umWeb.setTitle(title);
        umWeb.setDescription(content);
        umWeb.mText = content;
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE).withMedia(umWeb).setCallback(shareListener)
                .share();
    }

    /**
     * Builds no link card: content and productUrl are formatted, in that order, into the
     * share_sina_detail_content string.
     */
    public static void shareToSina(Activity activity, String productUrl, String imgUrl,
                                                   String content, UMShareListener shareListener) {
        if (!ShareUtils.isWeiboInstalled(activity)) {
            ToastUtils.showToast(activity,
                    activity.getString(R.string.share_no_wb));
            return;
        }
        String text = activity.getString(R.string.share_sina_detail_content, content, productUrl);
        ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA);
        // The formatted text becomes both the image description and the post text, so the link
        // reaches the post only through that string.
        UMImage image = new UMImage(activity, imgUrl);
        image.setDescription(text);
        shareAction.withMedia(image);
        shareAction.withText(text);
        shareAction.setCallback(shareListener).share();

    }

}
