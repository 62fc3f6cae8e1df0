/*
 * Hosts the app's home screen: a launch-ad overlay, a loading layout that holds a preloaded web
 * view, and a tab bar whose pages come from a fragment pager. Only the task-root instance sets
 * itself up; any other instance finishes at once. StartPresenter drives the launch ad and calls
 * back into showAdImage, showGuideImages and onAdDismissed. Tab data comes from the application
 * cache or from NavigationManager through the HttpEngine callbacks. EventBus events switch tabs,
 * refresh tabs and chain the push-dialog check into the clipboard check and the operation dialogs,
 * and onDestroy undoes what initHome set up.
 */
package com.a5.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.adapter.NavigationTabAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.base.ui.activity.BaseMVPActivity;
import com.a5.mobile.bg.service.ScreenShotService;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.receiver.PageActionReceiver;
import com.a5.mobile.data.cache.MainPageCache;
import com.a5.mobile.data.event.HomePageTypeEvent;
import com.a5.mobile.data.event.OperationDialogEvent;
import com.a5.mobile.data.event.PullRefreshEvent;
import com.a5.mobile.data.event.PushDialogEvent;
import com.a5.mobile.data.event.TabChangeEvent;
import com.a5.mobile.home.presenter.StartPresenter;
import com.a5.mobile.home.presenter.base.IStartPresenter;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.startup.NavigationbarResponse;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.lib.network.utils.SdkConfig;
import com.a5.mobile.log.statistics.cache.LogPageCache;
import com.a5.mobile.utils.CartRemindManager;
import com.a5.mobile.utils.MainFragmentsManager;
import com.a5.mobile.utils.NavigationManager;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.utils.OperationDialogUtil;
import com.a5.mobile.utils.PreloadWebViewUtil;
import com.a5.mobile.utils.PushDialogManager;
import com.a5.mobile.utils.VersionUpdateManager;
import com.a5.mobile.widget.NavigationTabView;
import com.a5.mobile.widget.PreloadRefreshWebView;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.dialog.DefBubbleDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * {@link MainActivity} 是 app 的首页实现
 */
public class MainActivity extends BaseMVPActivity<StartPresenter> implements IStartPresenter.View, HttpEngine.CallBack, PreloadWebViewUtil.OnPreloadViewCreatedListener,DefBubbleDialog.onClickBubbleBackCall {

    @BindView(R.id.image_bg)
    WSImageView mLaunchAdImage;

    @BindView(R.id.tab_container)
    NavigationTabView mNavigationTabView;

    @BindView(R.id.loading_layout)
    RelativeLayout loading_layout;



    private NavigationTabAdapter navigationTabAdapter;
    private PageActionReceiver pageActionReceiver;

    private static final int REQUEST_PERMISSIONS_CODE = 1;

    /**
     * A non-Activity context can only start an activity in a new task, hence
     * FLAG_ACTIVITY_NEW_TASK; the Activity overload below starts it in the caller's task.
     */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.main;
    }

    @Override
    protected String getPageId() {
        // Statistics use the visible tab's page name when its fragment gives a non-empty one,
        // otherwise the fixed MainPage; getPageExtra and getPageParams use the same check, so all
        // three describe the same page.
        BaseFragment fragment = getCurrentFragment();
        if(fragment!=null && !TextUtils.isEmpty(fragment.getLogPageName())){
            return fragment.getLogPageName();
        }
        return "MainPage";
    }

    @Override
    protected String getPageExtra() {
        BaseFragment fragment = getCurrentFragment();
        if(fragment!=null && !TextUtils.isEmpty(fragment.getLogPageName())){
            return fragment.getLogInKeys();
        }
        return super.getPageExtra();
    }


    @Override
    protected Map<String, Object> getPageParams() {
        BaseFragment fragment = getCurrentFragment();
        if(fragment!=null && !TextUtils.isEmpty(fragment.getLogPageName())){
            return fragment.getLogInKeysMap();
        }
        return super.getPageParams();
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected void initViews() {
        MobclickAgent.onEvent(this,"10150");
        // 构建首页框架无需 toolbar
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initHome runs even when checkLaunchConditions has returned early, but not when
        // it has finished a non-root instance.
        checkLaunchConditions();
        if (!isTaskRoot()) {
            return;
        }
        initHome();
    }

    /**
     * Runs only for the task-root instance. It sets is_home_running_key to true, which
     * SchemaHandleActivity reads and onDestroy clears. The home_type extra goes to the adapter as
     * -1 when it is absent.
     */
    private void initHome() {
        // 记录应用已非首次启动
        PreferencesUtils.putBoolean("app_is_first_start", false);

        int homeType = getIntent().getIntExtra("home_type", -1);
        postHomePageType(getIntent());

        // 初始化NavigationTabAdapter
        navigationTabAdapter = new NavigationTabAdapter(getSupportFragmentManager(), homeType);

        // 初始化MainFragmentsManager
        MainFragmentsManager.initFragmentClasses();

        // Must follow initFragmentClasses above, because showNavigationTabs drops every tab whose
        // pos_index has no registered fragment class.
        loadNavigationData();

        registerPageReceiver();

        clipBoardChecker.setEnabled(true);

        // 在首页运行中标志
        PreferencesUtils.putBoolean("is_home_running_key", true);

        BaseApplication.getInstance().scanGoMode = 0;

        // The weak reference keeps the update check from holding this activity; onDestroy calls
        // resetCheck so a later instance checks again.
        VersionUpdateManager.getInstance().checkUpdate(new WeakReference<Activity>(this));

        CartRemindManager.updateCartCount();

        // 监听截屏, 随首页一同停止
        startService(new Intent(this, ScreenShotService.class));
    }

    /**
     * Hands home_trade_type on to tab 11 (HomeFrament): 1 shows the home menu, 3 the flash buy page.
     * Posted sticky, so a HomeFrament not created yet (a cold start) takes it when it sets up its
     * pager.
     */
    private void postHomePageType(Intent intent) {
        // Posts only when the extra is present, so an intent without it leaves any earlier sticky
        // HomePageTypeEvent in place; 1 is the fallback value.
        if (intent.hasExtra("home_trade_type")) {
            Bus.getEventBus().postSticky(new HomePageTypeEvent(intent.getIntExtra("home_trade_type", 1), false));
        }
    }

    /**
     * 检查启动条件并加载启动广告
     */
    public void checkLaunchConditions() {
        // 有多个 to main 的 activity，判断为非第一个 MainActivity 时直接 finish
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // On a device with a restricted launch the ad flow is skipped and handleRestrictedLaunch
        // takes over; initData still goes on to initHome, because this instance is the task root.
        if(AndroidUtils.isRestrictedDevice() && AndroidUtils.isLaunchRestricted(this)){
            AndroidUtils.handleRestrictedLaunch(this);
            return;
        }
        // Registered before the ad flow starts; onPreloadViewCreated then puts the preloaded web
        // view into loading_layout.
        PreloadWebViewUtil.getInstance().setOnPreloadViewCreatedListener(this);
        presenter.checkStartupAd();
        // 准备倒计时
        presenter.startCountdown();
        presenter.showStartupAd();
    }

    /**
     * 启动广告消失之时
     */
    @Override
    public void onAdDismissed() {
        // Switches from the launch screen to the home screen: the tab bar appears, the preloaded
        // web view is taken back out of loading_layout, and both overlays hide. It is a callback
        // of the View interface, and showAdImage's timer also calls it directly.
        mNavigationTabView.setVisibility(View.VISIBLE);
        PreloadWebViewUtil.getInstance().removeView(loading_layout);
        mLaunchAdImage.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    /**
     * 显示启动广告页
     */
    @Override
    public void showAdImage(String adImageUrl) {
        // The ad image may be a GIF; the loading layout is hidden while the ad shows.
        QcsImageLoader.getInstance().displayWithGifSupport(adImageUrl, mLaunchAdImage, QcsImageLoaderOption.getLoadingOptions());
        mLaunchAdImage.setVisibility(View.VISIBLE);
        loading_layout.setVisibility(View.GONE);
        // 启动广告结束后将页面调整到首页
        mLaunchAdImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                onAdDismissed();
            }
        }, 2000L);
    }

    /**
     * 申请权限
     *
     * @param permissions 需申请的权限
     */
    @Override
    @RequiresApi(api = 23)
    public void showGuideImages(String[] permissions) {
        // The result arrives in onRequestPermissionsResult below.
        requestPermissions(permissions, REQUEST_PERMISSIONS_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The guide images load whatever the request code is and whether each permission was
        // granted or denied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 申请权限完成之后继续加载指导页
        presenter.loadGuideImages();
    }

    /**
     * Through the View interface the presenter gets loading_layout as its ad view and the tab bar
     * as its skip view, not the ad image itself.
     */
    @Override
    public View getAdImageView() {
        return loading_layout;
    }

    @Override
    public View getSkipView() {
        return mNavigationTabView;
    }

    private void loadNavigationData() {
        // Tabs cached on the application are shown at once; when none are cached,
        // NavigationManager fetches them and the result comes back through onSuccess.
        ArrayList<NavigationbarResponse.NavigationbarItem> navigationTabs = BaseApplication.getInstance().getNavigationTabs();
        if (Utils.hasElements(navigationTabs)) {
            showNavigationTabs(navigationTabs);
        } else {
            NavigationManager.getInstance().fetchNavigation(this);
        }
    }

    private void showNavigationTabs(ArrayList<NavigationbarResponse.NavigationbarItem> navigationTabs) {
        if (Utils.hasElements(navigationTabs)) {
            // Removes tabs in place from the list it is given, using the iterator so the loop
            // stays valid. Example: tabs with pos_index 11, 12 and 99, where only 11 and 12 have
            // fragment classes, leave two tabs.
            Iterator<NavigationbarResponse.NavigationbarItem> iterator = navigationTabs.iterator();
            while (iterator.hasNext()) {
                if (!MainFragmentsManager.hasFragmentClass(iterator.next().getPos_index())) {
                    iterator.remove();
                }
            }
            navigationTabAdapter.setNavigationItems(navigationTabs);
            mNavigationTabView.setAdapter(navigationTabAdapter);
        }
    }

    @Override
    protected void onLeftAction() {
        // left click action be canceled
    }

    @Override
    protected void onRightAction() {
        // A non-empty access token counts as logged in, so the cart opens; without one, login
        // opens.
        String token = UserCenterUtil.getAccessToken();
        if (Utils.isNotEmpty(token)) {
            CartActivity.start(this);
        } else {
            LoginActivity.launch(this);
        }
    }

    @Override
    protected void reloadData() {

    }

    /**
     * 注册页面动作广播接收器
     */
    private void registerPageReceiver() {
        // A non-null pageActionReceiver is also what onDestroy reads to tell that initHome ran.
        pageActionReceiver = new PageActionReceiver();
        registerReceiver(pageActionReceiver, pageActionReceiver.createIntentFilter());
    }

    ////////////////////////////////////EventBus///////////////////////////////////

    /**
     * 处理切换首页 tab 的事件
     *
     * @param tabChangeEvent 首页 tab 切换配置事件
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(TabChangeEvent tabChangeEvent) {
        // The tab index from the event is handed straight to the tab view.
        mNavigationTabView.switchToTab(tabChangeEvent.tabIndex);
    }

    /**
     * 处理首页 tab 的刷新事件
     *
     * @param pullRefreshEvent 首页 tab 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(PullRefreshEvent pullRefreshEvent) {
        // Acts only for a special trade type tab and only when the SDK config asks for a home data
        // refresh. The application's tabs are set again without the pos_index filter that
        // showNavigationTabs applies.
        if (OpUtils.isSpecialTradeType(pullRefreshEvent.tabId) && SdkConfig.self().getRefreshHomeData()) {
            // 需要刷新首页数据时重新设置导航 tab
            ArrayList<NavigationbarResponse.NavigationbarItem> navigationTabs = BaseApplication.getInstance().getNavigationTabs();
            if (Utils.hasElements(navigationTabs)) {
                navigationTabAdapter.setNavigationItems(BaseApplication.getInstance().getNavigationTabs());
                mNavigationTabView.setAdapter(navigationTabAdapter);
            }
        }
    }

    /**
     * 处理推送消息展示事件
     *
     * @param pushDialogEvent 推送消息消息弹框事件
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(PushDialogEvent pushDialogEvent) {
        // If a push dialog is shown, the chain stops here; otherwise OperationDialogEvent starts
        // the clipboard check.
        if (!PushDialogManager.showPushDialogIfNeeded(new WeakReference<>(this))) {
            // 若无推送消息, 发送OperationDialog的展示事件
            Bus.getEventBus().post(new OperationDialogEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(OperationDialogEvent operationDialogEvent) {
        clipBoardChecker.setEnabled(true);
        clipBoardChecker.check();
    }

    private BaseFragment getCurrentFragment() {
        // Returns null when the tab view is not bound yet, has no pager, uses another adapter type
        // or shows a page that is not a BaseFragment; the page-log getters above then fall back to
        // their defaults.
        if(mNavigationTabView==null){
            return null;
        }
        ViewPager viewPager = mNavigationTabView.getContentViewPager();
        if(viewPager==null){
            return null;
        }
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if(pagerAdapter!=null && pagerAdapter instanceof FragmentStatePagerAdapter){
            Fragment fragment = ((FragmentStatePagerAdapter)pagerAdapter).getItem(viewPager.getCurrentItem());
            if(fragment !=null && fragment instanceof BaseFragment){
                return (BaseFragment)fragment;
            }
        }
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 在首页运行中的时候再次进入MainActivity只切换tab，底层容器不销毁
        int homeType = intent.getIntExtra("home_type", -1);
        mNavigationTabView.switchToTab(homeType);
        postHomePageType(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 回到前台: 先看开启通知的引导, 没有引导时检查剪切板 (onEventMainThread(PushDialogEvent))
        Bus.getEventBus().post(new PushDialogEvent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainPageCache.getInstance().setLeavePage(true);
    }

    @Override
    protected void createPresenter() {
        /*
         * 实例化当前Presenter
         * */
        presenter = new StartPresenter();

    }

    /**
     * The clipboard is not checked by the base onResume: onResume posts PushDialogEvent, whose
     * handler checks it through OperationDialogEvent when no notification guide shows.
     */
    @Override
    protected boolean shouldCheckClipboardOnResume() {
        return false;
    }

    /**
     * onCheckResume and onCheckSignalSuccess both end the current clipboard check; only
     * onCheckResume goes on to the operation dialogs.
     */
    @Override
    public void onCheckResume() {
        super.onCheckResume();
        clipBoardChecker.setChecking(false);
        showOperationDialog();
    }

    @Override
    public void onCheckSignalSuccess() {
        super.onCheckSignalSuccess();
        clipBoardChecker.setChecking(false);
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long lastBackPressedTime = 0L;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit the app. Example: a press at t=10000 toasts and
        // stores 10000; a press at 11500 differs by 1500, not over 2000, so exitApp runs; a press
        // at 13000 instead differs by 3000 and only toasts again. Other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 首页 2 秒内连续按两次返回键，就会退出应用
            if (System.currentTimeMillis() - lastBackPressedTime > 2000) {
                toast(getString(R.string.app_exit_tips));
                lastBackPressedTime = System.currentTimeMillis();
                return false;
            } else {
                exitApp();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出整个应用，销毁实例,清空内存
     */
    private void exitApp() {
        // Finishes every activity with this task's affinity and cancels pending network requests
        // before the process is killed.
        ActivityCompat.finishAffinity(this);
        HttpEngineWrap.getInstance().cancelAll();
        // 杀死该应用进程
        android.os.Process.killProcess(android.os.Process.myPid());

        LogPageCache.getInstance().clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A finished non-root instance set nothing up, so it leaves the running instance's state alone.
        if (null == pageActionReceiver) {
            return;
        }
        // Each step undoes one made in checkLaunchConditions or initHome: preload listener,
        // navigation refresh, update check, fragment classes, running flag, screenshot service and
        // receiver.
        PreloadWebViewUtil.getInstance().setOnPreloadViewCreatedListener(null);
        NavigationManager.getInstance().stopRefresh();
        VersionUpdateManager.getInstance().resetCheck();
        MainFragmentsManager.clearFragments();
        PreferencesUtils.putBoolean("is_home_running_key", false);
        stopService(new Intent(this, ScreenShotService.class));
        if (null != pageActionReceiver) {
            unregisterReceiver(pageActionReceiver);
        }
    }

    ///////////////////////////////////////回调方法///////////////////////////////////////
    @Override
    public void onSuccess(String methodId, BaseBean baseBean, Object content) {
        // 判断 context 当前是否能用
        if (!(content instanceof NavigationbarResponse.NavigationbarData)
                || SafeUtils.isActivityUnusable(this)) {
            // Ignores any other response type, and any response while SafeUtils judges the
            // activity unusable.
            return;
        }

        NavigationbarResponse.NavigationbarData navigationbarData = (NavigationbarResponse.NavigationbarData) content;
        ArrayList<NavigationbarResponse.NavigationbarItem> navigationTabs = navigationbarData.getTab_list();
        // An empty tab list leaves the current tabs as they are.
        if (Utils.hasElements(navigationTabs)) {
            showNavigationTabs(navigationTabs);
        }
    }

    @Override
    public void onError(String methodId, BaseBean baseBean) {
        // do nothing
    }

    @Override
    public void onException(String methodId, Exception e) {
        // do nothing
    }

    @Override
    public void onBubbleClick() {
        // Tapping the bubble shows the same operation dialogs as onCheckResume.
        showOperationDialog();
    }

    private void showOperationDialog() {
        //执行运营弹框弹出逻辑
        OperationDialogUtil.showStartDialogs(new WeakReference<>(MainActivity.this));
    }

    @Override
    public void onPreloadViewCreated(PreloadRefreshWebView view) {
        // Puts the preloaded web view into loading_layout; onAdDismissed takes it out again.
        PreloadWebViewUtil.getInstance().addViewBeforeLoading(loading_layout);
    }

    @OnClick(R.id.image_bg)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_bg:
                // Only image_bg is bound to this method by the view binder, so no other id reaches
                // it.
                presenter.enterHome();
                break;
        }
    }
}
