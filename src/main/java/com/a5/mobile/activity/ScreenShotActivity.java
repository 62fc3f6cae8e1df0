/*
 * Shows a screenshot file, whose path arrives in the launching intent under "screen_shot_pic", and
 * lets the user send it to a share target or close the screen. onCreate binds the views and reads
 * the path, then loadScreenshot builds the WSShare callback and decodes the file into both the
 * preview and a UMImage. onClick routes each tap: the two wechat ids go through WSShare with the
 * file path and shareCallback, while share_qq, share_qzone and share_sina go through the Umeng
 * ShareAction with shareImage and shareListener. Most outcomes from either callback show a toast
 * and finish the screen. The "is_screenshot_sharing" preference is written true on each start and
 * false on each stop.
 */
package com.a5.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.business.WSShare;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.ImageUtils;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.utils.ShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 用于截图
 */
public class ScreenShotActivity extends Activity {

    // 分享弹框
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    // 不分享
    @BindView(R.id.view_display)
    ImageView viewDisplay;
    // 微信
    @BindView(R.id.share_wechat1)
    TextView shareWechat1;
    // 朋友圈
    @BindView(R.id.share_wechat_friend)
    TextView shareWechatFriend;
    // QQ
    @BindView(R.id.share_qq)
    TextView shareQq;
    // 微博
    @BindView(R.id.share_sina)
    TextView shareSina;
    // 空间
    @BindView(R.id.share_qzone)
    TextView shareQzone;

    // 截图的地址
    private String picturePath;
    /**
     * Assigned in loadScreenshot and used only by the two WSShare cases in onClick.
     */
    private WSShare.ShareCallback shareCallback;
    /**
     * Stays null when the path is empty or decoding throws.
     */
    private Bitmap screenshotBitmap;

    /**
     * Built from the decoded bitmap, it stays null on the same failures, and it is the media for
     * every ShareAction in onClick.
     */
    private UMImage shareImage;
    /**
     * Every outcome except onStart shows a toast with the platform placed ahead of a message
     * string and then finishes the activity.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Compares the enum constant's name as text, so WEIXIN_FAVORITE gets the store_success
            // message and every other platform gets share_success.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.show(ScreenShotActivity.this, platform + getResources().getString(R.string.store_success));
                finish();
            } else {
                ToastUtils.show(ScreenShotActivity.this, platform + getResources().getString(R.string.share_success));
                finish();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show(ScreenShotActivity.this, platform + getResources().getString(R.string.share_fail));
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(ScreenShotActivity.this, platform + getResources().getString(R.string.share_cancle));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_shot);
        // Called after setContentView so the binder can find the views in the inflated layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Null if the extra is missing, in which case loadScreenshot skips decoding.
        picturePath = intent.getStringExtra("screen_shot_pic");
        loadScreenshot();
    }

    @Override
    protected void onStart() {
        // Written before super.onStart, with the matching false written in onStop, so the stored
        // value is true only while this screen sits between those two calls.
        PreferencesUtils.putBoolean("is_screenshot_sharing", true);
        super.onStart();
    }

    @Override
    protected void onStop() {
        PreferencesUtils.putBoolean("is_screenshot_sharing", false);
        super.onStop();
    }

    private void loadScreenshot() {
        // Built before decoding, so it exists even when the image fails to load.
        shareCallback = new WSShare.ShareCallback() {
            @Override
            public void onShareStart() {
            }

            @Override
            public void onShareResult() {
                ToastUtils.show(ScreenShotActivity.this, getResources().getString(R.string.share_success));
                finish();
            }

            @Override
            public void onCancel() {
                // WeChat installed: a real cancel; otherwise tell the user it is missing
                if (AndroidUtils.isAppInstalled(ScreenShotActivity.this, "com.tencent.mm")) {
                    ToastUtils.show(ScreenShotActivity.this, getResources().getString(R.string.share_cancle));
                    finish();
                } else {
                    // Unlike the other outcomes, this branch only shows a toast and leaves the
                    // screen open.
                    ToastUtils.show(ScreenShotActivity.this, getResources().getString(R.string.weianzhuang));
                }
            }

            @Override
            public void onShareError(Throwable e) {
                ToastUtils.show(ScreenShotActivity.this, getResources().getString(R.string.share_fail));
                finish();
            }
        };
        // The cast selects the CharSequence overload of isNotEmpty, and a null or empty path skips
        // loading entirely.
        if (Utils.isNotEmpty((CharSequence) picturePath)) {
            try {
                screenshotBitmap = ImageUtils.loadCompressedBitmap(picturePath);
                shareImage = new UMImage(this, screenshotBitmap);
            } catch (Exception e) {
                // A load failure is only logged, so screenshotBitmap and shareImage keep their
                // earlier values, which are null on the first call.
                LogUtils.log(getClass(), e.getMessage());
            }
        }
        // Runs even after a failed load, so the preview then receives a null bitmap.
        viewDisplay.setImageBitmap(screenshotBitmap);
    }

    @OnClick({R.id.view_display, R.id.iv_cancle, R.id.share_wechat1, R.id.share_wechat_friend, R.id.share_qq, R.id.share_sina, R.id.share_qzone})
    public void onClick(View v) {
        switch (v.getId()) {
            // view_display and iv_cancle both close the screen without sharing.
            case R.id.view_display:
            case R.id.iv_cancle:
                finish();
                break;
            case R.id.share_wechat1:
                // This case and the share_wechat_friend case differ only in the type argument
                // passed to WSShare, 1 here and 2 there, and both hand over the file path rather
                // than shareImage.
                if (ShareUtils.isWeixinInstalled(this))
                    WSShare.shareByType(ScreenShotActivity.this, 1, "", "", picturePath, "", shareCallback);
                else {
                    ToastUtils.show(ScreenShotActivity.this, getString(R.string.share_no_wx));
                }
                break;
            case R.id.share_wechat_friend:
                if (ShareUtils.isWeixinInstalled(this))
                    WSShare.shareByType(ScreenShotActivity.this, 2, "", "", picturePath, "", shareCallback);
                else {
                    ToastUtils.show(ScreenShotActivity.this, getString(R.string.share_no_wx));
                }
                break;
            case R.id.share_qq:
                // QQ
                if (ShareUtils.isQqInstalled(this)) {
                    // Shares shareImage with empty text to SHARE_MEDIA.QQ, and the outcome arrives
                    // at shareListener.
                    new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                            .withText("")
                            .withMedia(shareImage)
                            .setCallback(shareListener).share();
                } else {
                    ToastUtils.show(ScreenShotActivity.this, getString(R.string.share_no_qq));
                }
                break;
            case R.id.share_qzone:
                // QQ空间
                if (ShareUtils.isQqInstalled(this)) {
                    // Same flow as the QQ case but targets SHARE_MEDIA.QZONE, guarded by the same
                    // isQqInstalled check.
                    new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE)
                            .withText("")
                            .withMedia(shareImage)
                            .setCallback(shareListener).share();
                } else {
                    ToastUtils.show(ScreenShotActivity.this, getString(R.string.share_no_qq));
                }
                break;
            case R.id.share_sina:
                // 微博
                if (ShareUtils.isWeiboInstalled(this)) {
                    // Uses the isWeiboInstalled check and SHARE_MEDIA.SINA, with the same image,
                    // empty text and listener as the other ShareAction cases.
                    new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                            .withText("")
                            .withMedia(shareImage)
                            .setCallback(shareListener).share();
                } else {
                    ToastUtils.show(ScreenShotActivity.this, getString(R.string.share_no_wb));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to UMShareAPI, which the Umeng share flows started in
        // onClick rely on to report back to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
