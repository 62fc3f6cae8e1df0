/*
 * Launch screen that shows either a launch ad or a paged guide, then moves on to the main screen
 * or to video playback. init exits early when the activity is not the root of its task; otherwise
 * it registers for preload web view callbacks and asks the presenter for guide data, the launch
 * ad, a version check and the guide images. The results come back through the IStartPresenter.View
 * methods, which show the ad, build the guide pages, set the ad text or navigate away. Clicks on
 * the ad image, ad text and home button go to the presenter. Page changes move the indicator and
 * show the home button only on the last page.
 */
package com.a5.mobile.home.view.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.MainActivity;
import com.a5.mobile.activity.VideoPlaybdActivity;
import com.a5.mobile.base.ui.activity.BaseMVPActivity;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.home.presenter.StartPresenter;
import com.a5.mobile.home.presenter.base.IStartPresenter;
import com.a5.mobile.lib.base.util.AnimationUtils;
import com.a5.mobile.lib.network.datamodellib.startup.SplashUserResponse;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.utils.PreloadWebViewUtil;
import com.a5.mobile.utils.UIUtils;
import com.a5.mobile.widget.PreloadRefreshWebView;
import com.a5.mobile.widget.WSImageView;
import com.umeng.analytics.MobclickAgent;

import io.codetail.animation.ViewAnimationUtils;

public class StartActivity extends BaseMVPActivity<StartPresenter> implements ViewPager.OnPageChangeListener, IStartPresenter.View, PreloadWebViewUtil.OnPreloadViewCreatedListener {

    private static final String TAG = "StartActivity";

    /*权限请求Code*/
    private static final int REQUEST_PERMISSIONS_CODE = 1;

    /**
     * Length of the circular reveal of the ad image, in milliseconds.
     */
    private static final int REVEAL_DURATION_MS = 1000;
    private static final int FADE_DURATION_MS = 800;

    /*当前引导页数位置*/
    private int currentPage = 0;

    /*首先引导界面指示器*/
    private ImageView[] indicatorViews;

    /*logo图标*/
    @BindView(R.id.ivLogo)
    View logoView;
    @BindView(R.id.ivLogoPlaceholder)
    View placeholderView;
    @BindView(R.id.ivCopyright)
    View copyrightView;


    @BindView(R.id.content_layout)
    RelativeLayout rootView;

    //动画播放时的布局
    /*启动广告布局*/
    @BindView(R.id.flAD)
    View adView;
    /*引导界面布局*/
    @BindView(R.id.flSplash)
    View splashView;

    /*广告背景图*/
    @BindView(R.id.image_bg)
    WSImageView mLaunchAdImage;
    /*倒计时*/
    @BindView(R.id.image_text)
    TextView mLaunchAdText;
    /*用户引导界面*/
    @BindView(R.id.vpSplash)
    ViewPager mSplashViewPager;
    @BindView(R.id.llIndicator)
    LinearLayout mIndicatorView;
    /*首页按钮*/
    @BindView(R.id.btnSplashHome)
    Button mSplashHomeBtn;


    /*是否显示开屏广告*/
    private boolean adShown = false;

    @Override
    protected void createPresenter() {
        presenter = new StartPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_start;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before the view is removed, so a web view created after this
        // point cannot call onPreloadWebViewCreated and add the preload view back into this
        // activity's rootView.
        PreloadWebViewUtil.getInstance().setOnPreloadViewCreatedListener((PreloadWebViewUtil.OnPreloadViewCreatedListener) null);
        PreloadWebViewUtil.getInstance().removePreloadView(rootView);
        super.onDestroy();
    }

    @Override
    public void onPreloadWebViewCreated(PreloadRefreshWebView webView) {
        // The webView argument is not used here; addPreloadView is given only rootView.
        PreloadWebViewUtil.getInstance().addPreloadView(rootView);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        return buildStatisticsLogBean();
    }

    @Override
    protected String getPageName() {
        return "StartPage";
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        //判断是否为首页
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // Paired with the clear in onDestroy.
        PreloadWebViewUtil.getInstance().setOnPreloadViewCreatedListener((PreloadWebViewUtil.OnPreloadViewCreatedListener) this);

        //请求引导页数据
        presenter.requestSplashData();
        /*请求启动广告*/
        presenter.requestLaunchAd();
        /*检查版本更新信息*/
        presenter.checkVersion();
        /*加载引导页图片*/
        presenter.loadSplashPages();
        //处理通知消息
        handleNotifyIntent();

    }

    @Override
    protected boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    protected void hideTitleView() {
        getTitleView().setVisibility(View.GONE);
    }

    @OnClick({R.id.image_bg, R.id.image_text, R.id.btnSplashHome})
    public void onClick(View view) {
        // Each id handled here is also bound to this method by the view binder; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.image_bg:
                presenter.onLaunchAdClick();
                break;

            case R.id.image_text:
                //跳过页面
                presenter.skipSplash(true);
                break;

            case R.id.btnSplashHome:
                presenter.onSplashHomeClick();
                break;
        }
    }

    private void hideSplash() {
        // Only a VISIBLE guide layout is hidden; an INVISIBLE or GONE one is left as it is.
        if (splashView.getVisibility() == View.VISIBLE) {
            splashView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLaunchAd(String url) {
        adShown = true;
        dismissLoading();

        // The ad image is loaded by URL into mLaunchAdImage with the ad image options, and the
        // guide layout is hidden before the image is made visible.
        QcsImageLoader.getInstance().loadImage(url, mLaunchAdImage, QcsImageLoaderOption.adImageOption());

        hideSplash();
        mLaunchAdImage.setVisibility(View.VISIBLE);

    }

    /**
     * 启动揭露动画显示启动广告
     */
    private void startRevealAnimation() {

        Animator animator;

        //水波纹展开动画
        int cx = adView.getWidth() / 2;
        int cy = 0;
        float initialRadius = adView.getWidth() / 3;
        float finalRadius = (float) Math.hypot(adView.getWidth(), adView.getHeight());

        animator = ViewAnimationUtils.createCircularReveal(
                mLaunchAdImage,
                cx,
                cy,
                initialRadius,
                finalRadius,
                View.LAYER_TYPE_HARDWARE);

        animator.setDuration(REVEAL_DURATION_MS);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // The ad text appears only once the reveal has finished.
                mLaunchAdText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animator.start();
    }

    @Override
    public void showGuidePages(SplashUserResponse splashData) {

        hideSplash();

        splashView.setVisibility(View.VISIBLE);
        //启动动画
        AlphaAnimation animation = AnimationUtils.fadeIn();
        splashView.setAnimation(animation);
        animation.start();


        ImageView imageView;
        // 根据图片的数量设置指示图片
        indicatorViews = new ImageView[splashData.getPageSize()];
        for (int i = 0; i < splashData.getPageSize(); i++) {
            // 循环设置小图片
            imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so each dot gets 8 px on its left and right.
            layoutParams.setMargins(8, 0, 8, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            indicatorViews[i] = imageView;
            if (i == 0) {
                // 默认选中第一张图片
                indicatorViews[i].setBackgroundResource(R.drawable.page_indicator_current);
            } else {
                indicatorViews[i]
                        .setBackgroundResource(R.drawable.page_indicator);
            }
            mIndicatorView.addView(indicatorViews[i]);
        }
        // 当ViewPager的页面状态改变时的监听器
        mSplashViewPager.addOnPageChangeListener(this);

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        currentPage = i;

        //友盟统计
        MobclickAgent.onEvent(this, "10081");
        // indicatorViews must already exist, which showGuidePages ensures. With 3 pages and i = 1,
        // the loop leaves 0 plain, 1 current and 2 plain.
        for (int j = 0; j < indicatorViews.length; j++) {
            indicatorViews[i].setBackgroundResource(R.drawable.page_indicator_current);
            if (i != j)
                indicatorViews[j].setBackgroundResource(R.drawable.page_indicator);
        }
        // 判断是否是最后一页，若是则显示按钮
        if (i == indicatorViews.length - 1
                && mSplashHomeBtn.getVisibility() == View.GONE) {

            updateSplashHomeButton(true);

        } else if (i != indicatorViews.length - 1
                && mSplashHomeBtn.getVisibility() == View.VISIBLE) {
            updateSplashHomeButton(false);
        }

    }

    /**
     * 更新“跳到首页”按钮
     *
     * @param show 是否显示
     */
    private void updateSplashHomeButton(boolean show) {
        AlphaAnimation animation;
        // Visibility changes at once; the fade is then attached to the button and started.
        if (show) {
            animation = AnimationUtils.fadeIn();
            mSplashHomeBtn.setVisibility(View.VISIBLE);
        } else {
            animation = AnimationUtils.fadeOut();
            mSplashHomeBtn.setVisibility(View.GONE);
        }

        mSplashHomeBtn.setAnimation(animation);
        animation.start();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setLaunchAdText(String text) {
        // View-interface callback that writes the given text into the ad text view.
        mLaunchAdText.setText(text);
    }

    @Override
    public void navigateToMain(boolean isAD, String url) {
        // The preload view is detached from this screen's rootView before the activity finishes.
        PreloadWebViewUtil.getInstance().removePreloadView(rootView);
        Intent intent = new Intent(this, MainActivity.class);
        // The url extra is added only for a non-null, non-empty url; otherwise MainActivity gets
        // no url.
        if (!TextUtils.isEmpty(url))
            intent.putExtra("url", url);
        startActivity(intent);
        finish();

        //是否启动广告页跳转
        if (isAD)
            overridePendingTransition(R.anim.anim_start_ad_in, R.anim.anim_start_ad_out);
    }

    @Override
    public void navigateToVideoPlayback() {
        PreloadWebViewUtil.getInstance().removePreloadView(rootView);
        VideoPlaybdActivity.start(this);
        finish();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestAppPermissions(String[] permissions) {
        // The runtime permission request needs API 23 or higher, as the annotation states.
        requestPermissions(permissions, REQUEST_PERMISSIONS_CODE);
    }

    @Override
    public boolean isActivityFinishing() {
        return isFinishing();
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code and the grant results are not checked, so the presenter is told after
        // every permission result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After user make the permission choice.
        presenter.onPermissionsResult();
    }

    /**
     * 处理通知消息
     */
    private void handleNotifyIntent() {
        Intent intent = getIntent();
        // When the launch intent carries this notification extra, customer service is opened and
        // the intent is replaced with an empty one, so a later getIntent does not carry it again.
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            UIUtils.openCustomerService(this);
            setIntent(new Intent());
        }
    }
}
