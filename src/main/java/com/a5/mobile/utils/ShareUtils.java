/*
 * Builds a bottom share popup with five platform buttons (WeChat, WeChat Moments, QQ, Qzone and
 * Weibo) and sends the chosen content to the matching service. A caller first runs bind to set the
 * activity and share type, then optionally setExtras, then setShareContent to store the content
 * and build the result callback and thumbnail. After that, showDialog creates the window, showAt
 * displays it, and each tap is routed by view id and share type to WSShare, ShareImgComposite or
 * Umeng's ShareAction before the popup fades out. The static shareLink and install checks can be
 * used without an instance.
 */
package com.a5.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.business.WSShare;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.internal.SimpleImageLoadingListener;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.BitmapUtil;
import com.a5.mobile.lib.base.util.ImageUtils;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.List;

/**
 * Holds one share session. The fields set by bind, setExtras and setShareContent are read by the
 * click listener at tap time, so those calls must come before a button is tapped. Each showDialog
 * call inflates new views and a new window and replaces the previous references.
 */
@Deprecated
public class ShareUtils {
    /**
     * Set only by bind. While it is null, showDialog does nothing and dismiss returns false.
     */
    private Activity activity;

    private String title;
    private String description;
    /**
     * Selects the branch inside each platform case of clickListener. Values 1 to 6 have branches;
     * any other value makes a tap share nothing and only close the popup. The value 5 also stops
     * setShareContent from building the thumbnail.
     */
    private int shareType;
    private String linkUrl;
    /**
     * text, imageName and extraInfo are filled only by setExtras and stay null otherwise.
     * imageName forms the cached card's file name in shareWithQrCode, and text and extraInfo are
     * drawn onto that card.
     */
    private String text;
    private String imageName;
    private String imageUrl;
    private String extraInfo;
    private static final String QR_CODE_FILE_NAME = "/pd_code.jpg";
    /**
     * Checks every installed package name against the WeChat package and returns true at the first
     * match. It returns false when the list is null or nothing matches. The scan runs on every tap
     * of either WeChat button.
     */
    public static boolean isWeixinInstalled(Context context) {
        boolean flag = false;
        final PackageManager packageManager = context.getPackageManager();
        final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return flag;
    }

    /**
     * Same linear scan as isWeixinInstalled, but matching the QQ package. Both the QQ button and
     * the Qzone button depend on this result.
     */
    public static boolean isQqInstalled(Context context) {
        boolean flag = false;
        final PackageManager packageManager = context.getPackageManager();
        final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return flag;
    }

    /**
     * Same linear scan, matching the Weibo package; only the Weibo button uses it.
     */
    public static boolean isWeiboInstalled(Context context) {
        boolean flag = false;
        final PackageManager packageManager = context.getPackageManager();
        final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.sina.weibo")) {
                    return true;
                }
            }
        }
        return flag;
    }

    /**
     * Created by showDialog. Because showAt and dismiss check it for null, both do nothing before
     * showDialog has run.
     */
    private PopupWindow popupWindow;
    /**
     * These views are assigned by showDialog from the inflated layout. The fade helpers receive
     * them, so they must be set before dismiss runs its fade-out.
     */
    private ImageView cancelView;
    private TextView wechatView;
    private TextView wechatFriendView;
    private TextView qqView;
    private TextView qzoneView;
    private TextView sinaView;

    public ShareUtils() {
    }

    /**
     * Fades each view from transparent to opaque, with durations 200 ms apart from 200 to 1000 ms,
     * so the buttons finish appearing one after another in argument order. showDialog passes
     * sinaView before qzoneView, so the Weibo button finishes at 800 ms and Qzone last at 1000 ms.
     */
    public static void startFadeIn(TextView view1, TextView view2, TextView view3, TextView view4, TextView view5) {
        AlphaAnimation animation1 = new AlphaAnimation(0f, 1f);
        animation1.setDuration(200);
        view1.startAnimation(animation1);

        AlphaAnimation animation2 = new AlphaAnimation(0f, 1f);
        animation2.setDuration(400);
        view2.startAnimation(animation2);

        AlphaAnimation animation3 = new AlphaAnimation(0f, 1f);
        animation3.setDuration(600);
        view3.startAnimation(animation3);

        AlphaAnimation animation4 = new AlphaAnimation(0f, 1f);
        animation4.setDuration(800);
        view4.startAnimation(animation4);

        AlphaAnimation animation5 = new AlphaAnimation(0f, 1f);
        animation5.setDuration(1000);
        view5.startAnimation(animation5);
    }

    /**
     * Reverses the stagger: durations shrink from 250 ms for view1 to 50 ms for view5.
     * setFillAfter keeps each view transparent after its animation ends instead of snapping back
     * to opaque.
     */
    public static void fadeOutAndDismiss(TextView view1, TextView view2, TextView view3, TextView view4, TextView view5, final PopupWindow window) {
        AlphaAnimation animation1 = new AlphaAnimation(1f, 0f);
        animation1.setDuration(250);
        animation1.setFillAfter(true);
        view1.startAnimation(animation1);

        AlphaAnimation animation2 = new AlphaAnimation(1f, 0f);
        animation2.setDuration(200);
        animation2.setFillAfter(true);
        view2.startAnimation(animation2);

        AlphaAnimation animation3 = new AlphaAnimation(1f, 0f);
        animation3.setDuration(150);
        animation3.setFillAfter(true);
        view3.startAnimation(animation3);

        AlphaAnimation animation4 = new AlphaAnimation(1f, 0f);
        animation4.setDuration(100);
        animation4.setFillAfter(true);
        view4.startAnimation(animation4);

        AlphaAnimation animation5 = new AlphaAnimation(1f, 0f);
        animation5.setDuration(50);
        animation5.setFillAfter(true);
        view5.startAnimation(animation5);

        // Only animation1, the longest at 250 ms, gets a listener. The window is therefore
        // dismissed once every fade has finished, and it stays on screen while they run.
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                window.dismiss();
            }
        });
    }

    /**
     * Shares a web link through WSShare and reports the outcome with a string-resource toast on
     * the given activity. The description is parsed as HTML and reduced to plain text; a null or
     * empty description gives an empty summary. An empty or null title is replaced with a fixed
     * default title.
     */
    public static void shareLink(final Activity activity,  String title, String description, String imageUrl, String url,
                                    SHARE_MEDIA type) {
        String summary = "";
        if (!TextUtils.isEmpty(description)) {
            summary = Html.fromHtml(description).toString();
        }

        if (TextUtils.isEmpty(title)) {
            title = "示例商城，带你发现示例商城好货！";
        }

        // For Weibo, a summary longer than 20 characters is cut to its first 20 plus "...", and a
        // non-empty url is appended to it and then cleared so it is not passed separately.
        // Example: a 30-character summary with url "u" becomes 20 characters, "..." and "u" (24
        // characters), and url becomes "". Shorter summaries and other platforms keep the url
        // unchanged.
        if (type == SHARE_MEDIA.SINA && summary.length() > 20) {
            summary = summary.substring(0, 20) + "...";
            if (!TextUtils.isEmpty(url)) {
                summary += url;
                url = "";
            }
        }

        WSShare.share(activity, type, title, summary, imageUrl, url, new WSShare.ShareCallback() {
            @Override
            public void onShareStart() { }

            // Success, error and cancel each show their own resource string; the start event is
            // ignored.
            @Override
            public void onShareResult()  {
                ToastUtils.showResource(activity, R.string.share_success);
            }

            @Override
            public void onShareError(Throwable throwable) {
                ToastUtils.showResource(activity, R.string.share_fail);
            }

            @Override
            public void onCancel() {
                ToastUtils.showResource(activity, R.string.share_cancle);
            }
        });
    }

    /**
     * 绑定需要分享的对象，Activity
     *
     * @param context
     * @param type 分享类型（1-6）
     */
    public void bind(Context context, int type) {
        // The cast throws ClassCastException when context is not an Activity. Every later toast,
        // string lookup and share call uses this activity.
        activity = (Activity) context;
        // Must be set before setShareContent, because that method reads shareType to decide
        // whether to build the thumbnail.
        shareType = type;
    }

    /**
     * Stores the card's QR text, file name and footer. shareWithQrCode reads all three, and the
     * type 5 branches pass imageName to ShareImgComposite; other types do not need this call.
     */
    public void setExtras(String qrcodeTxt, String fileName, String footerString) {
        this.text = qrcodeTxt;
        this.imageName = fileName;
        this.extraInfo = footerString;
    }

    /**
     * Thumbnail built from imageUrl in setShareContent. It stays null on a fresh instance when
     * imageUrl is empty or shareType is 5, and it keeps its previous value if setShareContent runs
     * again under those conditions.
     */
    private UMImage image;

    /**
     * 设置分享内容
     *
     * @param imageUrl
     *            图片url
     * @param url
     *            需要跳转地址
     * @param title
     *            title
     * @param description
     *            内容
     */
    public void setShareContent(String imageUrl, String url, String title,
                                String description) {

        // A repeated call overwrites all four fields. The click listener reads them when a button
        // is tapped, not at the time of this call.
        this.linkUrl = url;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;

        // A new callback is built on each call. It is used by every WSShare and ShareImgComposite
        // path in clickListener and by the cached path of shareWithQrCode; the freshly drawn card
        // passes its own empty callback instead.
        callback = new WSShare.ShareCallback() {

            @Override
            public void onShareStart() {

            }

            @Override
            public void onShareResult() {
                // Success and error show the resource text through showMessage, resolved against
                // the bound activity.
                ToastUtils.showMessage(activity, activity.getResources().getString(R.string.share_success));
            }

            @Override
            public void onShareError(Throwable throwable) {

                ToastUtils.showMessage(activity, activity.getResources()
                        .getString(R.string.share_fail));
            }

            @Override
            public void onCancel() {
                // On cancel, the cancel text is shown when WeChat is installed and the
                // not-installed text otherwise. This happens whichever platform the share went to.
                if (AndroidUtils.isPackageInstalled(activity, "com.tencent.mm"))
                    ToastUtils.showMessage(activity, activity.getResources()
                            .getString(R.string.share_cancle));
                else
                    ToastUtils.showMessage(activity, activity.getResources()
                            .getString(R.string.weianzhuang));
            }
        };

        // For type 5 no thumbnail is built here, so shareComposedImage receives whatever image
        // already held (null on a fresh instance). For every other type a thumbnail is built only
        // from a non-empty URL.
        if (Utils.isNotEmpty(imageUrl) && shareType != 5) {
            image = new UMImage(activity, imageUrl);
        }

    }

    /**
     * Null until setShareContent runs, so a WSShare path tapped before then receives a null
     * callback.
     */
    private WSShare.ShareCallback callback;

    /**
     * 生成分享弹窗
     */
    public void showDialog(Context context) {
        // Returns without building anything when bind has not run. The layout is inflated through
        // the given context, which need not be the bound activity.
        if (activity != null) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View inflate = inflater.inflate(R.layout.dialog_share_new, null);
            // A tap on the root view outside the buttons closes the popup through dismiss, with
            // the same fade-out as a button tap.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            cancelView = (ImageView) inflate.findViewById(R.id.img_cancle);
            wechatView = (TextView) inflate.findViewById(R.id.share_wechat1);
            wechatFriendView = (TextView) inflate.findViewById(R.id.share_wechat_friend);
            qqView = (TextView) inflate.findViewById(R.id.share_qq);
            qzoneView = (TextView) inflate.findViewById(R.id.share_qzone);
            sinaView = (TextView) inflate.findViewById(R.id.share_sina);
            // One shared listener serves all six views; it tells them apart by view id.
            cancelView.setOnClickListener(clickListener);
            wechatView.setOnClickListener(clickListener);
            wechatFriendView.setOnClickListener(clickListener);
            qqView.setOnClickListener(clickListener);
            qzoneView.setOnClickListener(clickListener);
            sinaView.setOnClickListener(clickListener);
            // The fade-in is started here, before showAt puts the window on screen. The argument
            // order decides which button finishes appearing first.
            startFadeIn(wechatView, wechatFriendView, qqView, sinaView, qzoneView);
            // The window spans the full width and wraps its content height. It is only created
            // here; showAt displays it.
            popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
        }
    }

    /**
     * Shows the popup at the bottom centre of parent's window, only when it exists and is not
     * already showing, so repeated calls do nothing.
     */
    public void showAt(View parent) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 关闭分享弹窗，如果ShareUtils dismiss成功会返回true，
     * 否则返回false
     */
    public boolean dismiss() {
        // Skips everything when the activity is finishing, so no fade runs on a closing screen. It
        // returns true only when the fade-out was started; the window itself closes when that fade
        // ends.
        if (popupWindow != null && activity != null && !activity.isFinishing() && popupWindow.isShowing()){
            fadeOutAndDismiss(wechatView, wechatFriendView, qqView, sinaView, qzoneView, popupWindow);
            return true;
        }
        return false;
    }

    /**
     * Receives Umeng ShareAction results for the QQ, Qzone and Weibo paths and is also passed to
     * ShareImgComposite. Each toast puts the platform enum's string form in front of the message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            // WEIXIN_FAVORITE is matched by enum name and gets the stored-success text instead of
            // the share-success text.
            if (media.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.showMessage(activity, media
                        + activity.getResources().getString(R.string.store_success));
            } else {
                ToastUtils.showMessage(activity, media
                        + activity.getResources().getString(R.string.share_success));

            }
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            ToastUtils.showMessage(activity, media
                    + activity.getResources().getString(R.string.share_fail));
        }

        // Cancellations on these paths show no message.
        @Override
        public void onCancel(SHARE_MEDIA media) {

        }
    };
    /**
     * Routes each tap by view id, then by shareType, to one share call. Each platform first checks
     * that its app is installed and shows a not-installed toast otherwise. The integer given to
     * shareComposedImage differs per button: 1 WeChat, 2 Moments, 3 QQ, 4 Qzone, 5 Weibo.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_wechat1:
                    if (isWeixinInstalled(activity)) {
                        // Type 1 sends the app-name string as the title and the stored title as
                        // the description. Type 2 sends the stored title and description
                        // unchanged.
                        if (shareType == 1)
                            WSShare.shareByType(activity, 1,
                                    activity.getString(R.string.share_name), title, imageUrl, linkUrl,
                                    callback);
                        if (shareType == 2)
                            WSShare.shareByType(activity, 1,
                                    title, description, imageUrl, linkUrl,
                                    callback);
                        if (shareType == 3)
                            WSShare.shareByType(activity, 1,
                                    activity.getString(R.string.introduce_download),
                                    imageUrl,
                                    activity.getString(R.string.download_title),
                                    activity.getString(R.string.download_url),
                                    callback);
                        // Types 4 and 6 use the same WSShare.share call with SHARE_MEDIA.WEIXIN
                        // and the stored fields.
                        if (shareType == 4) {
                            WSShare.share(activity, SHARE_MEDIA.WEIXIN, title,
                                    description, imageUrl,
                                    linkUrl, callback);
                        }
                        // Type 5 hands the whole share to ShareImgComposite, including both
                        // callbacks, target 1 and the current thumbnail.
                        if (shareType == 5) {
                            ShareImgComposite.shareComposedImage(imageUrl, imageName, description, title,
                                    activity, callback, 1, shareListener, image);
                        }
                        if (shareType == 6) {
                            WSShare.share(activity, SHARE_MEDIA.WEIXIN, title,
                                    description, imageUrl,
                                    linkUrl, callback);
                        }
                    } else {
                        ToastUtils.showMessage(activity,
                                activity.getString(R.string.share_no_wx));
                    }
                    break;
                case R.id.share_wechat_friend:
                    if (isWeixinInstalled(activity)) {
                        // For Moments, type 1 sends an empty description. Type 2 does not share
                        // the link directly: it shares a product card with a QR code of linkUrl
                        // through shareWithQrCode.
                        if (shareType == 1)
                            WSShare.shareByType(activity, 2,
                                    title, "", imageUrl, linkUrl,
                                    callback);
                        if (shareType == 2)
                            shareWithQrCode(imageUrl, title, description, text, extraInfo);
                        // Type 3 shares the fixed download title and download URL with an empty
                        // description.
                        if (shareType == 3)
                            WSShare.shareByType(activity, 2, activity.getString(R.string.download_title), "",
                                    imageUrl, activity.getString(R.string.download_url),
                                    callback);
                        if (shareType == 4) {
                            WSShare.shareByType(activity, 2, title,
                                    description, imageUrl,
                                    linkUrl, callback);
                        }
                        if (shareType == 5) {
                            ShareImgComposite.shareComposedImage(imageUrl, imageName,
                                    description, title, activity, callback, 2, shareListener, image);
                        }
                        if (shareType == 6) {
                            WSShare.shareByType(activity, 2, title,
                                    description, imageUrl,
                                    linkUrl, callback);
                        }
                    } else {
                        ToastUtils.showMessage(activity,
                                activity.getString(R.string.share_no_wx));
                    }
                    break;
                case R.id.share_qq:
                    if (isQqInstalled(activity)) {
                        // QQ shares go through Umeng ShareAction with shareListener rather than
                        // WSShare, so results show the platform-prefixed toasts and cancellations
                        // are silent. For type 1, the app name is the title and the stored title
                        // fills both the description and mText.
                        if (shareType == 1) {
                            UMWeb web = new UMWeb(linkUrl);
                            web.setThumb(image);
                            web.setDescription(title);
                            web.mText = title;
                            web.setTitle(activity.getString(R.string.share_name));

                            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(web)
                                    .setCallback(shareListener).share();
                        }
                        // Type 2 uses the stored title, with description as both the description
                        // and mText, and the shared thumbnail.
                        if (shareType == 2) {
                            UMWeb web = new UMWeb(linkUrl);
                            web.setThumb(image);
                            web.setTitle(title);
                            web.setDescription(description);
                            web.mText = description;

                            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(web)
                                    .setCallback(shareListener).share();
                        }
                        // Type 3 links to the fixed download URL with the download title as
                        // description and mText, and the introduction string as title.
                        if (shareType == 3) {
                            UMWeb web = new UMWeb(activity.getString(R.string.download_url));
                            web.setThumb(image);
                            web.setDescription(activity.getString(R.string.download_title));
                            web.mText = web.getDescription();
                            web.setTitle(activity.getString(R.string.introduce_download));
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(web)
                                    .setCallback(shareListener).share();
                        }
                        if (shareType == 4) {
                            UMWeb web = new UMWeb(linkUrl);
                            web.setTitle(title);
                            web.setDescription(description);
                            web.mText = description;
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(image)
                                    .setCallback(shareListener).share();
                        }
                        if (shareType == 5) {
                            ShareImgComposite.shareComposedImage(imageUrl, imageName,
                                    description, title, activity, callback, 3, shareListener, image);
                        }
                        // Type 6 builds its own thumbnail from imageUrl rather than using the
                        // image field.
                        if (shareType == 6) {
                            UMWeb web = new UMWeb(linkUrl);
                            web.setThumb(new UMImage(activity, imageUrl));
                            web.setTitle(title);
                            web.setDescription(description);
                            web.mText = description;
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(web)
                                    .setCallback(shareListener).share();
                        }
                    } else {
                        ToastUtils.showMessage(activity,
                                activity.getString(R.string.share_no_qq));
                    }
                    break;
                case R.id.share_qzone:
                    if (isQqInstalled(activity)) {
                        // Qzone uses the QQ install check. Type 1 sends only the link and the
                        // thumbnail, with no title or description set.
                        if (shareType == 1) {
                            UMWeb web = new UMWeb(linkUrl);
                            web.setThumb(image);
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                                    .withMedia(web)
                                    .setCallback(shareListener).share();
                        }
                        if (shareType == 2) {
                            UMWeb web = new UMWeb(linkUrl);
                            web.setThumb(image);
                            web.setTitle(title);
                            web.setDescription(description);
                            web.mText = description;
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                                    .withMedia(web)
                                    .setCallback(shareListener).share();
                        }
                        // Type 3 sets only the download title and thumbnail on the fixed download
                        // link.
                        if (shareType == 3) {
                            UMWeb web = new UMWeb(activity.getString(R.string.download_url));
                            web.setTitle(activity.getString(R.string.download_title));
                            web.setThumb(image);
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                                    .withMedia(web)
                                    .setCallback(shareListener).share();
                        }
                        if (shareType == 4) {
                            UMWeb web = new UMWeb(linkUrl);
                            web.setThumb(image);
                            web.setTitle(title);
                            web.setDescription(description);
                            web.mText = web.getDescription();
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                                    .withMedia(web)
                                    .setCallback(shareListener).share();
                        }
                        if (shareType == 5) {
                            ShareImgComposite.shareComposedImage(imageUrl, imageName, description,
                                    title, activity, callback, 4, shareListener, image);
                        }
                        if (shareType == 6) {
                            // Type 6 matches type 4 here: link, thumbnail, title, and description
                            // copied into mText.
                            String shareTitle = title;
                            UMWeb web = new UMWeb(linkUrl);
                            web.setThumb(image);
                            web.setTitle(shareTitle);
                            web.setDescription(description);
                            web.mText = web.getDescription();
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                                    .withMedia(web)
                                    .setCallback(shareListener).share();
                        }
                    } else {
                        ToastUtils.showMessage(activity,
                                activity.getString(R.string.share_no_qq));
                    }
                    break;
                case R.id.share_sina:
                    if (isWeiboInstalled(activity)) {
                        // For Weibo, types 1 to 3 share plain text rather than a web card. When
                        // image exists, the text is also set as the image description and the
                        // image is attached; otherwise only the text goes.
                        if (shareType == 1) {
                            // The text joins the Weibo title prefix, the stored title, the link,
                            // and the download prompt followed by the download URL.
                            String sinaContent = activity.getString(R.string.share_sina_title)
                                    + title + "}："
                                    + linkUrl
                                    + activity.getString(R.string.share_app_download)
                                    + activity.getString(R.string.download_url);
                            ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                                    .withMedia(image);
                            if (image != null) {
                                image.setDescription(sinaContent);
                                shareAction.withMedia(image);
                                shareAction.withText(sinaContent);
                            } else {
                                shareAction.withText(sinaContent);
                            }
                            shareAction.setCallback(shareListener).share();
                        }
                        if (shareType == 2) {
                            // The detail template takes description and linkUrl as its two format
                            // arguments.
                            String content = activity.getString(R.string.share_sina_detail_content, description, linkUrl);
                            ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA);
                            if (image != null) {
                                image.setDescription(content);
                                shareAction.withMedia(image);
                                shareAction.withText(content);
                            } else {
                                shareAction.withText(content);
                            }
                            shareAction.setCallback(shareListener).share();
                        }
                        if (shareType == 3) {
                            // Type 3 uses only fixed strings: the Weibo download prompt, the
                            // download URL and a trailing mention.
                            String sinaContent =
                                    activity.getString(R.string.share_sina_download)
                                            + activity.getString(R.string.download_url)
                                            + " @示例商城";
                            ShareAction shareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA);
                            if (image != null) {
                                image.setDescription(sinaContent);
                                shareAction.withMedia(image);
                                shareAction.withText(sinaContent);
                            } else {
                                shareAction.withText(sinaContent);
                            }
                            shareAction.setCallback(shareListener).share();
                        }
                        if (shareType == 4) {
                            UMWeb web = new UMWeb(linkUrl);
                            web.setTitle(title);
                            web.setDescription(description);
                            web.setThumb(image);

                            new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                                    .withMedia(image)
                                    .setCallback(shareListener).share();
                        }
                        if (shareType == 5) {
                            ShareImgComposite.shareComposedImage(imageUrl,
                                    imageName, description, title,
                                    activity, callback, 5, shareListener, image);
                        }
                        if (shareType == 6) {
                            UMWeb web = new UMWeb(linkUrl);
                            web.setTitle(title);
                            web.setDescription(description);
                            web.setThumb(image);

                            new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                                    .withMedia(image)
                                    .setCallback(shareListener).share();
                        }
                    } else {
                        ToastUtils.showMessage(activity,
                                activity.getString(R.string.share_no_wb));
                    }

                    break;
                case R.id.img_cancle:
                    dismiss();
                    break;
            }
            // Every tap, including ids not listed above, closes the popup once the share call has
            // been started.
            dismiss();
        }
    };

    /**
     * Shares a card that combines the product banner with a QR code of linkUrl to WeChat Moments
     * through WSShare, target 2. The card is cached as a JPEG named after imageName in the app's
     * launch image folder. A cached file is reused without being redrawn, so a changed title or
     * link does not update an existing card.
     */
    public void shareWithQrCode(final String bannerUrl, final String title,
                                final String description, final String text, final String footer) {

        try {
            final String savePath = ImageUtils.getImageDir(activity, "/launch") + "/" + imageName + ".jpg";
            // The QR bitmap is always generated, even when a cached card exists; on that path it
            // only has to be non-null.
            final Bitmap qrBitmap = BitmapUtil.createQrCode(linkUrl);

            // Cached path: when the file decodes and the QR was made, the saved path is shared
            // with the stored callback; otherwise a failure toast is shown.
            if (new File(savePath).exists()) {
                Bitmap bitmap = ImageUtils.loadCompressedBitmap(savePath);
                if (Utils.isNotNull(bitmap) && Utils.isNotNull(qrBitmap)) {
                    WSShare.shareByType(activity, 2,
                            title, description, savePath, linkUrl,
                            callback);
                } else {
                    ToastUtils.showMessage(activity, "生成二维码失败");
                }
            } else {
                //下载商品图片
                QcsImageLoader.getInstance().loadImage(bannerUrl, ImageSize.ORIGINAL, new SimpleImageLoadingListener() {
                    // After the download, the card is composed from the banner, QR code, title,
                    // description, text and footer, then written to savePath so later calls take
                    // the cached path, and then that file is shared. If either bitmap is null,
                    // nothing is shared and no message appears.
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (Utils.isNotNull(loadedImage) && Utils.isNotNull(qrBitmap)) {
                            Bitmap bitmap = ShareImgComposite.composeProductCard(loadedImage, qrBitmap, title, description, text, activity, footer);
                            ImageUtils.saveBitmapToFile(bitmap, savePath);

                            // This share passes an empty callback, so unlike the cached path no
                            // toast follows a share made right after the card is drawn.
                            WSShare.shareByType(activity, 2,
                                    title, description, savePath, linkUrl,
                                    new WSShare.ShareCallback() {
                                        @Override
                                        public void onShareStart() {
                                        }

                                        @Override
                                        public void onShareResult() {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onShareError(Throwable e) {

                                        }
                                    });
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions thrown directly in this method, such as while building the path or the QR
            // code, are logged and reported with a failure toast. Code inside the download
            // listener runs later and is not covered by this block.
            LogUtils.log(getClass(), e.getMessage());
            ToastUtils.showMessage(activity, "分享失败");
        }
    }

}
