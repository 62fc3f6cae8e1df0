/*
 * Runs the app's startup and splash flow. checkStartupAd looks for a cached launch ad image,
 * resets navigation, checks permissions, and starts the preload and global-config requests. When
 * no permission is denied, or after loadGuideImages, scheduleJump sends a batch of
 * operation-config codes and posts a delayed message that either shows the ad image or dismisses
 * the splash. Responses to the batch, server-time and preload requests all come back to this
 * class's own callback and are told apart by comparing the tag with the stored request ids. The
 * fullscreen-ad config updates the stored ad URL and downloads the image for a later check, and
 * the location helpers save province and city codes, which skipStartup later reads.
 */
package com.a5.mobile.home.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.base.mvp.AbsPresenter;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.data.event.GetOperationConfigFinish;
import com.a5.mobile.home.presenter.base.IStartPresenter;
import com.a5.mobile.home.util.ADUtil;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.PermissionUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationPositionCenter;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.startup.AddressInfo;
import com.a5.mobile.lib.network.datamodellib.startup.AppStartupCenter;
import com.a5.mobile.lib.network.datamodellib.startup.CommonParamsResponse;
import com.a5.mobile.lib.network.datamodellib.startup.bean.GlobalConfigBean;
import com.a5.mobile.lib.network.utils.ApiUtils;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.lib.network.utils.SdkConfig;
import com.a5.mobile.utils.NavigationManager;
import com.a5.mobile.utils.PreloadWebViewUtil;
import com.a5.mobile.utils.UIUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;
import com.lorrevo.log.Log;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * This class contains operation implements of IStartPresenter.
 */
public class StartPresenter extends AbsPresenter<IStartPresenter.View> implements IStartPresenter, HttpEngine.CallBack {
    private static final String TAG = "StartPresenter";
    private static final int MSG_JUMP = 1;
    private static final int MSG_SKIP = 2;

    /**
     * The wait between scheduling and the jump message is 3 × 1000 = 3000 ms, which is also
     * splashDelayMs's starting value.
     */
    private static final long DEFAULT_DELAY_MS = 3 * 1000;

    private long splashDelayMs = DEFAULT_DELAY_MS;
    /**
     * Each id is the tag returned when its request is made; onSuccess and onError compare incoming
     * tags against these ids to route responses, and each stays null until its request is issued.
     */
    private String timestampRequestId = null;
    private String startupRequestId = null;
    private String fullscreenRequestId = null;
    private String preloadRequestId = null;
    /**
     * The handler holds the presenter only through a weak reference, so a pending delayed message
     * does not keep the presenter alive.
     */
    private MessageHandler handler = new MessageHandler(this);
    /**
     * Set in checkStartupAd and read by showSplashAd when the jump message arrives; null means no
     * cached launch image exists.
     */
    File adFile = null;

    @Override
    public void checkStartupAd() {
        adFile = ADUtil.getStartupImageFile(view.getViewContext(), "/launch");
        // check if splash file is available.
        view.getSkipView().setVisibility(
                Utils.isNull(adFile) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);

        PreloadWebViewUtil.getInstance().initSplash(view.getViewContext().getApplicationContext(), true);
        PreferencesUtils.putString("new_navigation_sign_key", null);
        NavigationManager.getInstance().refreshNavigation();
        // requestPermissions either schedules the jump at once or hands the denied permissions to
        // the view; the steps below run in both cases.
        requestPermissions();
        // 更新角标
        UIUtils.updateBadgeCount(view.getViewContext(), 0);
        // home_bar is looked up only when no preload URL is set yet, and its response reaches
        // handlePreloadOperation through preloadRequestId.
        if (!PreloadWebViewUtil.getInstance().hasPreloadUrl()) {
            preloadRequestId = OperationPositionCenter.queryByCode("home_bar", this);
        }
        // 调用全局配置接口
        requestGlobalConfig();
    }

    @Override
    public void showStartupAd() {
        Application app = BaseApplication.getInstance().getApp();
        // Reports device and app details along with the last stored longitude and latitude; the
        // callback is held weakly, and startupRequestId is checked only in onError.
        startupRequestId = AppStartupCenter.reportAppStart(
                String.valueOf(BaseApplication.getInstance().longitude),
                String.valueOf(BaseApplication.getInstance().latitude),
                AndroidUtils.getDeviceModel(),
                ApiUtils.getAppVersionName(app),
                SdkConfig.self().getChannelId(),
                AndroidUtils.getOsVersion(),
                ApiUtils.getDeviceId(app),
                AndroidUtils.getNetworkType(app),
                AndroidUtils.getManufacturer(),
                AndroidUtils.getScreenSize(app),
                new WeakReference<HttpEngine.CallBack>(this));
    }

    /**
     * The server timestamp response is routed to handleServerTime by matching timestampRequestId.
     */
    @Override
    public void startCountdown() {
        // Get timestamp from server.
        timestampRequestId = AppStartupCenter.getCommonParams(new WeakReference<HttpEngine.CallBack>(this));
    }

    @Override
    public void skipStartup() {
        // These are the codes saved by saveAddress; empty strings are sent when none has been
        // saved yet.
        String province_code = PreferencesUtils.getString("province_code", "");
        String city_code = PreferencesUtils.getString("city_code", "");
        // One batched request for all these codes; handleFullscreenOperations reads its response
        // as a map from code to response and stores the whole map application-wide.
        fullscreenRequestId = OperationPositionCenter.queryByCodes(
                new String[]{
                        "home_bar",
                        "home_new_users",
                        // Search home keyword.
                        "search_home",
                        "search_pop",
                        "membercenter_url",
                        "tobe_member",
                        "member_rights",
                        "search_member",
                        "search_nonmember",
                        "start_alert_image",
                        "start_fullscreen_image",
                        "start_h5",
                        "app_first_start_alert_img",
                        "store_top_image",
                        "left_side_bar",
                        // android config.
                        "android_config",
                        "user_page_share_reward",
                        "user_page_lorrevo_china",
                        "order_top_notice",
                        // E card.
                        "ecard_top",
                        // 个人中心 2018
                        "grzx1_2018",
                        "grzx2_2018",
                        "grzx3_2018",
                        "paysuccess_top_notice",
                        "freight_together_order_code",
                        "pay_suc_1st",
                        "pay_suc_old",
                        "coupon_list_banner",
                        "customer_service_tool",
                        "customer_service_tool_menu",
                        "customer_service_goods"
                        , "user_memWelfare"
                        , "cart_top_notice"
                        , "Homebar_4.0"
                        , "group_buy_rule"
                        , "usercenter"
                }, province_code, city_code, new WeakReference<HttpEngine.CallBack>(StartPresenter.this));
    }

    @Override
    public void enterHome() {
        // This is the target saved by updateSplashAd, or null when the ad had no target.
        String targetUrl = PreferencesUtils.getString("startup_target_url", (String) null);
        MobclickAgent.onEvent(view.getViewContext(), "10083");
        // if a target of image is configured, then it is handled by protocol handler.
        if (Utils.isNotEmpty(targetUrl)) {
            ProtocolHandleHelper.getInstance().handleUrl(view.getViewContext(), targetUrl, "", null, false, null, null, null);
        }
        // The splash is dismissed after the URL is handed on, whether or not a target was
        // configured.
        view.onAdDismissed();
    }

    @Override
    public void loadGuideImages() {
        // Takes the same path requestPermissions takes when nothing is denied.
        scheduleJump();
    }

    private void scheduleJump() {
        // The batch request is sent before the delay starts, so its response can arrive during the
        // 3000 ms wait.
        skipStartup();
        handler.sendEmptyMessageDelayed(MSG_JUMP, splashDelayMs);
    }

    /**
     * 检查存储及手机状态权限：有未授权的权限时交给 View 申请，否则开始跳转计时
     */
    private void requestPermissions() {
        //若API < 23 则无需动态申请权限，直接开始跳转
        if (Build.VERSION.SDK_INT < 23) {
            scheduleJump();
        } else {
            //若API >= 23 则为其提供额外授权申请
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
            };
            //查找尚未授权的权限
            List<String> deniedPermissions = PermissionUtils.findDeniedPermissions(view.getViewContext(), permissions);
            //该权限组未被全部授权,则提示用户授权
            if (Utils.isListNotEmpty(deniedPermissions)) {
                // An array sized to the list lets toArray fill and return that same array.
                String[] permissionArray = new String[deniedPermissions.size()];
                //list封装成string[]
                view.showGuideImages(deniedPermissions.toArray(permissionArray));
            } else {
                scheduleJump();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void locateAndRequestAddress(boolean allowBaidu) {
        // check if permissions are avaliable.
        if (!allowBaidu || CollectionUtils.size(
                PermissionUtils.findDeniedPermissions(view.getViewContext(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) > 0) {
            // Using IP to do address location.
            AppStartupCenter.getAddressByIp(new HttpEngine.SimpleCallBack<AddressInfo>() {
                @Override
                public void onSuccess(String tag, BaseBean requestObject, AddressInfo data) {
                    saveAddress(data);
                }
            });
            return;
        }

        // 获取定位服务
        LocationManager locationManager = (LocationManager) view.getViewContext().getSystemService(Context.LOCATION_SERVICE);
        // With no location manager or the GPS provider turned off, no location or address request
        // is made at all.
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            try {
                Location currentLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                // A null last-known GPS fix falls back to the Baidu SDK; any exception here falls
                // back to the IP lookup.
                if (currentLocation == null) {
                    // 当前定位信息为空，使用百度定位
                    requestBaiduLocation();
                } else {
                    requestAddressByCoordinates(String.valueOf(currentLocation.getLongitude()), String.valueOf(currentLocation.getLatitude()));
                }
            } catch (Exception e) {
                Log.error(TAG, e.toString());
                // use IP to search my address.
                locateAndRequestAddress(false);
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void requestBaiduLocation() {
        // The client is built on the application context, and the listener stops it after the
        // first result.
        LocationClient locationClient = new LocationClient(view.getViewContext().getApplicationContext());
        BDLocationListener listener = new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                locationClient.stop();
                // The result is dropped once the view is gone.
                if (Utils.isNull(view)) return;
                if (bdLocation != null) {
                    requestAddressByCoordinates(String.valueOf(bdLocation.getLongitude()), String.valueOf(bdLocation.getLatitude()));
                } else {
                    locateAndRequestAddress(false);
                }
            }
        };

        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Results come in bd09ll coordinates and are passed straight to
        // requestAddressByCoordinates.
        locationOption.setCoorType("bd09ll");
        locationOption.setPriority(2);
        locationOption.setIsNeedAddress(true);
        locationOption.setOpenGps(true);
        locationOption.setIsNeedLocationPoiList(true);
        locationOption.setIgnoreKillProcess(false);
        locationOption.SetIgnoreCacheException(false);
        locationOption.setEnableSimulateGps(false);
        locationClient.setLocOption(locationOption);
        locationClient.registerLocationListener(listener);
        locationClient.start();
    }

    /**
     * Uses coordinates to get address.
     *
     * @param longitude longitude
     * @param latitude  latitude
     */
    private void requestAddressByCoordinates(String longitude, String latitude) {
        // Null data, an error or an exception each fall back to the IP lookup.
        AppStartupCenter.getAddressByLocation(longitude, latitude,
                new HttpEngine.SimpleCallBack<AddressInfo>() {
                    @Override
                    public void onSuccess(String tag, BaseBean requestObject, AddressInfo data) {
                        if (data != null) {
                            saveAddress(data);
                        } else {
                            locateAndRequestAddress(false);
                        }
                    }

                    @Override
                    public void onError(String tag, BaseBean requestObject) {
                        locateAndRequestAddress(false);
                    }

                    @Override
                    public void onException(String tag, Exception e) {
                        locateAndRequestAddress(false);
                    }
                });
    }

    private void saveAddress(AddressInfo addressInfo) {
        // Only province and city codes are stored, under the keys that skipStartup reads.
        if (addressInfo != null) {
            PreferencesUtils.putString("province_code", addressInfo.getProvinceCode());
            PreferencesUtils.putString("city_code", addressInfo.getCityCode());
        }
    }

    private void showSplashAd() {
        // With no cached image the splash is dismissed at once; otherwise the view shows the file
        // by its absolute path.
        if (Utils.isNull(adFile)) {
            // No ad image file, skip.
            view.onAdDismissed();
        } else {
            view.showAdImage(adFile.getAbsolutePath());
        }
    }

    private void updateSplashAd(OperationResponse operationResponse) {
        // A missing response, an empty list, a null first item or a blank image URL all clear the
        // stored startup image URL.
        if (Utils.isNull(operationResponse)
                // List of adverts.
                || Utils.isListEmpty(operationResponse.getDatas())
                // Find first element.
                || Utils.isNull(operationResponse.getDatas().get(0))
                // Image is configured.
                || Utils.isEmpty(operationResponse.getDatas().get(0).getImage_url())) {
            // Do not find image, clear stored information.
            ADUtil.clearStartupImageUrl();
            return;
        }

        // A ad model is found, compare it with previous one.
        OperationResponse.ItemData adModel = operationResponse.getDatas().get(0);
        String lastModelUrl = ADUtil.getStartupImageUrl();
        // Only a changed image URL rewrites the preferences and starts a download; the same URL as
        // last time does nothing.
        if (!adModel.getImage_url().equals(lastModelUrl)) {
            // A new ad image to load, we need to download it and extract target url.
            String targetUrl = Utils.isNotEmpty(adModel.getTarget_url())
                    ? adModel.getTarget_url() : null;
            PreferencesUtils.putString("startup_image_url", adModel.getImage_url());
            PreferencesUtils.putString("startup_target_url", targetUrl);
            ADUtil.downloadStartupImage(BaseApplication.getInstance().getApp(), adModel.getImage_url(), null);
        }
    }

    private void requestGlobalConfig() {
        AppStartupCenter.getGlobalConfig(new HttpEngine.SimpleCallBack<GlobalConfigBean>() {
            @Override
            public void onSuccess(String tag, BaseBean requestObject, GlobalConfigBean data) {
                if (Utils.isNull(data)) {
                    resetLoginSwitch();
                } else {
                    //存入application 中
                    BaseApplication.getInstance().globalConfig = data;
                    // The login switch is true only when user_disable_password_login is 0, e.g. 1
                    // gives false; null data, an error or an exception give false through
                    // resetLoginSwitch.
                    PreferencesUtils.putBoolean("KEY_SWITCH_LOGIN_TYPE", data.getUser_disable_password_login() == 0);
                }
            }

            @Override
            public void onError(String tag, BaseBean requestObject) {
                resetLoginSwitch();
            }

            @Override
            public void onException(String tag, Exception e) {
                resetLoginSwitch();
            }
        });
    }

    /**
     * 异常情况下重置登陆切换
     */
    private void resetLoginSwitch() {

        PreferencesUtils.putBoolean("KEY_SWITCH_LOGIN_TYPE", false);
    }

    private void handleFullscreenOperations(Object data) {
        // The batched query's data is read as an ArrayMap from operation code to response.
        ArrayMap<String, OperationResponse> responseMap = (ArrayMap<String, OperationResponse>) data;
        if (Utils.isNotNull(responseMap) && responseMap.size() > 0) {
            // Only a non-empty map replaces the global configs and posts GetOperationConfigFinish;
            // an empty map leaves the earlier values in place and posts nothing.
            BaseApplication.getInstance().operationConfigs = responseMap;
            for (Map.Entry<String, OperationResponse> entry : responseMap.entrySet()) {
                // The scan stops at the start_fullscreen_image entry; with no such entry the
                // stored ad is left as it is.
                if (TextUtils.equals(entry.getKey(), "start_fullscreen_image")) {
                    OperationResponse operationResponse = entry.getValue();
                    // find fullscreen ad model
                    updateSplashAd(operationResponse);
                    break;
                }
            }
            // 运营配置已就绪 (android_config 等)
            Bus.getEventBus().post(new GetOperationConfigFinish());
        }
    }

    private void handlePreloadOperation(Object object) {
        OperationResponse response = (OperationResponse) object;
        // Only the first item's target URL becomes the preload URL, and an empty list leaves it
        // unset.
        if (Utils.hasElements(response.getDatas())) {
            String preloadUrl = response.getDatas().get(0).getTarget_url();
            PreloadWebViewUtil.getInstance().setPreloadUrl(BaseApplication.getInstance().getApp(), preloadUrl);
        }
    }

    private void handleServerTime(Object data) {
        CommonParamsResponse response = (CommonParamsResponse) data;
        // Calculate difference between server and client time.
        if (Utils.isNotZero(response.getTimestamp())) {
            // The offset is server minus local milliseconds, e.g. a server value of 1000500
            // against a local 1000000 stores 500; a zero timestamp keeps the previous offset.
            long diffTime = response.getTimestamp() - System.currentTimeMillis();
            SdkConfig.self().setServer_time(diffTime);
        }
    }

    @Override
    public void onSuccess(String tag, BaseBean requestObject, Object data) {
        // Null data is ignored for every tag, and a tag that matches none of the ids is ignored
        // too.
        if (Utils.isNotNull(data)) {
            if (TextUtils.equals(tag, fullscreenRequestId)) {
                handleFullscreenOperations(data);
            } else if (TextUtils.equals(tag, timestampRequestId)) {
                handleServerTime(data);
            } else if (TextUtils.equals(tag, preloadRequestId)) {
                handlePreloadOperation(data);
            }
        }
    }

    @Override
    public void onError(String tag, BaseBean requestObject) {
        // A startup-report failure logs an analytics event and a batch failure clears the stored
        // ad URL; other tags are ignored.
        if (TextUtils.equals(tag, startupRequestId)) {
            MobclickAgent.onEvent(BaseApplication.getInstance().getApp(), "999999");
        } else if (TextUtils.equals(tag, fullscreenRequestId)) {
            ADUtil.clearStartupImageUrl();
        }
    }

    @Override
    public void onException(String tag, Exception e) {
        // Exceptions go through the same routing as errors, with a null bean.
        onError(tag, (BaseBean) null);
    }

    @Override
    public void onDestroy() {
        if(handler != null){
            // Removes the pending jump message so the splash is not shown or dismissed after
            // destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private static class MessageHandler extends Handler {
        WeakReference<StartPresenter> presenterRef;

        MessageHandler(StartPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            // MSG_JUMP shows the ad or dismisses the splash through showSplashAd; MSG_SKIP and any
            // other value dismiss it directly.
            super.handleMessage(msg);
            int msgType = msg.what;
            StartPresenter presenter = presenterRef.get();
            switch (msgType) {
                case MSG_JUMP:
                    // Show splash.
                    presenter.showSplashAd();
                    break;
                case MSG_SKIP:
                default:
                    // Skip welcome page.
                    presenter.view.onAdDismissed();
                    break;
            }
        }
    }
}
