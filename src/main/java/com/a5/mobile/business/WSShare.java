/*
 * Builds and fires one third-party share through the Umeng ShareAction, attaching a web page, an
 * image or plain text depending on which of linkUrl and imgUrl are set. buildMedia picks the media
 * object, and share attaches it, sets the platform and forwards the four share events to an
 * optional ShareCallback. shareByType first turns an int code into a platform and then delegates
 * to share. SimpleShareCallback gives callers a no-op base to override.
 */
package com.a5.mobile.business;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * 第三方数据分享
 *
 */
public class WSShare {

    /**
     * 第三方数据分享
     *
     * @param activity  当前的 Activity，第三方分享动作一般需要 Activity 做为依赖
     * @param media     第三方的平台
     * @param title     数据分享后需要显示的标题
     * @param desc      数据分享后需要显示的内容
     * @param imgUrl    数据分享后需要显示的图片路径，可以是本地路径，也可以是 HTTP 路径
     * @param linkUrl   如果当前想要分享网页，填写具体页面地址，如果不是网页则传递 NULL
     */
    public static void share(final Activity activity, SHARE_MEDIA media, String title,
                             String desc, String imgUrl, String linkUrl, final ShareCallback callback) {
        // The description is always set as the share text, so the share still carries text when
        // buildMedia returns null.
        ShareAction shareAction = new ShareAction(activity)
                .withText(desc);
        // Returns null when both linkUrl and imgUrl are empty; then neither branch below matches
        // and no media is attached.
        BaseMediaObject baseMediaObject = buildMedia(activity ,title, desc, imgUrl, linkUrl);

        // When a link is present, only the web object is attached; the image, if any, rides along
        // as its thumbnail.
        if (baseMediaObject instanceof UMWeb) {
            shareAction.withMedia((UMWeb) baseMediaObject);
        } else if (baseMediaObject instanceof UMImage) {
            shareAction.withMedia((UMImage) baseMediaObject);
        }

        // The platform decides which app the share opens; codes from shareByType always resolve to
        // one of five platforms.
        shareAction.setPlatform(media);
        // Each event is forwarded only when callback is non-null; the platform argument is not
        // passed on.
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (callback != null) {
                    callback.onShareStart();
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (callback != null) {
                    callback.onShareResult();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (callback != null) {
                    callback.onShareError(throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });

        // Starts the share and returns at once; outcome arrives through the listener above.
        shareAction.share();
    }

    /**
     * 第三方的分享操作
     *
     * @param activity  数据分享需要的 Activity 上下文
     * @param media     第三方平台的分享参数
     * @param title     分享的标题
     * @param desc      分享的内容描述
     * @param imgUrl    分享的图片
     * @param linkUrl   分享的网页地址
     * @param callback  分享的结果回调
     */
    public static void shareByType(Activity activity, int media, String title, String desc, String imgUrl, String linkUrl,
                                   final ShareCallback callback) {
        // Unknown codes do not fail here; they become WEIXIN inside mediaFromCode.
        SHARE_MEDIA shareMedia = mediaFromCode(media);

        share(activity, shareMedia, title, desc, imgUrl, linkUrl, callback);
    }

    /**
     * Maps 1 to WEIXIN, 2 to WEIXIN_CIRCLE, 3 to QQ, 4 to QZONE and 5 to SINA; any other value,
     * such as 0 or 6, also gives WEIXIN.
     */
    private static SHARE_MEDIA mediaFromCode(int media) {
        SHARE_MEDIA shareMedia;
        switch (media) {
            case 0x01:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case 0x02:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 0x03:
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case 0x04:
                shareMedia = SHARE_MEDIA.QZONE;
                break;
            case 0x05:
                shareMedia = SHARE_MEDIA.SINA;
                break;
            default:
                shareMedia = SHARE_MEDIA.WEIXIN; // default shareMedia
                break;
        }
        return shareMedia;
    }

    private static BaseMediaObject buildMedia(Context context, String title, String desc, String imgUrl, String linkUrl) {
        BaseMediaObject baseMediaObject = null;
        if (!TextUtils.isEmpty(linkUrl)) {
            UMWeb umWeb = new UMWeb(linkUrl);
            baseMediaObject = umWeb;
            umWeb.setTitle(title);
            umWeb.setDescription(desc);
            // The text field is assigned directly as well as through setDescription, so both carry
            // desc.
            umWeb.mText = desc;
            if (!TextUtils.isEmpty(imgUrl)) {
                // The thumbnail is built from the raw string in both cases, whereas the image-only
                // branch below splits remote and local paths.
                umWeb.setThumb(new UMImage(context, imgUrl));
            }
        } else if (!TextUtils.isEmpty(imgUrl)) {

            UMImage umImage;
            // The prefix test also matches "https"; any other string, e.g. "/sdcard/a.png", is
            // treated as a local file path.
            if (imgUrl.startsWith("http")) {
                umImage = new UMImage(context, imgUrl);
            } else {
                umImage = new UMImage(context, new File(imgUrl));
            }
            baseMediaObject = umImage;
            umImage.setTitle(title);
            umImage.setDescription(desc);
            umImage.mText = desc;
        }
        return baseMediaObject;
    }

    /**
     * 第三方的回调通知
     */
    public interface ShareCallback {
        /**
         * 调用第三方分享按钮时的回调
         */
        void onShareStart();

        /**
         * 数据分享成功时的回调
         */
        void onShareResult();

        /**
         * 数据分享失败的回调
         *
         * @param throwable 失败的异常
         */
        void onShareError(Throwable throwable);

        /**
         * 数据分享被手动取消的回调
         */
        void onCancel();
    }


    /**
     * No-op ShareCallback; subclass it and override only the events you need.
     */
    public static class SimpleShareCallback implements WSShare.ShareCallback {
        /**
         * 调用第三方分享按钮时的回调
         */
        @Override
        public void onShareStart() {

        }

        /**
         * 数据分享成功时的回调
         */
        @Override
        public void onShareResult() {

        }

        /**
         * 数据分享失败的回调
         *
         * @param throwable 失败的异常
         */
        @Override
        public void onShareError(Throwable throwable) {

        }

        /**
         * 数据分享被手动取消的回调
         */
        @Override
        public void onCancel() {

        }
    }


}
