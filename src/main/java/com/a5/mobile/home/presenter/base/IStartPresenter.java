/*
 * Declares the startup-screen contract in two halves. The presenter half fetches and shows the
 * startup ad, runs a countdown, handles skipping, enters the home screen and loads guide images.
 * The nested View half is driven by the presenter to show an ad image or guide images and to
 * report that the ad closed.
 */
package com.a5.mobile.home.presenter.base;

import com.a5.mobile.base.mvp.BasePresenter;
import com.a5.mobile.base.mvp.BaseView;

/**
 * The generic argument ties this presenter to its own nested View type.
 */
public interface IStartPresenter extends BasePresenter<IStartPresenter.View> {
    // ==== START presenter本身方法 ===
    /** ===== 调启动(闪屏)广告并展示 ==== **/
    void checkStartupAd();

    /** ===== 展示闪屏广告 =====  **/
    void showStartupAd();

    void startCountdown();

    /** ===== 点击跳过 ====== **/
    void skipStartup();

    /** ===== 进入首页 ===== **/
    void enterHome();

    /** ===== 加载引导页 =====**/
    void loadGuideImages();
    // ==== END presenter 本身方法 ===

    // ==== START 依赖presenter的视图实现 ===
    interface View extends BaseView {
        /** ===== 展示广告页面 =====**/
        void showAdImage(String url);

        /** ===== 展示引导页面 =====**/
        void showGuideImages(String[] gifImages);

        /** ===== 广告页面关闭 =====**/
        void onAdDismissed();

        /** ===== 获取展示广告图片的控件 =====**/
        android.view.View getAdImageView();

        /** ===== 获取广告页上跳过控件 =====**/
        android.view.View getSkipView();
    }
    // ==== END 依赖presenter的视图实现 ===
}
