/*
 * Process-wide Application that publishes itself through a static instance and, in onCreate, sets
 * up the web view core, analytics, push, sharing, data, image, database, upload and network
 * libraries. It also holds configuration that other code fills in later, such as operation
 * configs, navigation bar, hot searches, global config and store location. It registers itself on
 * the event bus: a finished operation-config fetch reloads the network config and binds background
 * services, and an access_token_expired broadcast becomes a LoginRequestOvertime event that logs
 * the user out and opens the login screen. getInstance returns null until onCreate has assigned
 * instance, so the helpers that onCreate calls rely on that assignment coming first.
 */
package com.a5.mobile.application;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.multidex.MultiDexApplication;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.a5.mobile.R;
import com.a5.mobile.activity.MainActivity;
import com.a5.mobile.activity.login.LoginNewActivity;
import com.a5.mobile.bg.service.CollectionService;
import com.a5.mobile.bg.service.NetworkMonitorService;
import com.a5.mobile.business.fileupload.FileUpload;
import com.a5.mobile.business.fileupload.ImageUpload;
import com.a5.mobile.business.user.WSUserBiz;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.data.event.GetOperationConfigFinish;
import com.a5.mobile.data.event.LoginRequestOvertime;
import com.a5.mobile.db.WSDBHelper;
import com.a5.mobile.jpush.PushService;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.ProcessMonitor;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.datamodellib.DataModellib;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.scango.StoreLocGetResponse;
import com.a5.mobile.lib.network.datamodellib.search.SearchKeywordResponse;
import com.a5.mobile.lib.network.datamodellib.startup.NavigationbarResponse;
import com.a5.mobile.lib.network.datamodellib.startup.bean.GlobalConfigBean;
import com.a5.mobile.lib.network.utils.ApiUtils;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.lib.network.utils.SdkConfig;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.log.statistics.listener.OnPushIDListener;
import com.a5.mobile.utils.PreloadWebViewUtil;
import com.a5.mobile.utils.VersionCompat;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.ConnectionStaffResultEntry;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.lorrevo.log.Log;
import com.lorrevo.log.LogHelper;
import com.lorrevo.network.NetworkHelper;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseApplication extends MultiDexApplication implements OnPushIDListener {
    /**
     * Set in onCreate and never cleared; read through getInstance by static helpers such as
     * getChannelId.
     */
    private static BaseApplication instance;

    public static final String defaultCode = "00";

    public int screenWidth = 0;

    public int screenHeight = 0;

    public float density;

    public static String launchSource = null;

    public int pendingCount;

    public static final String LAUNCH_PATH = "/launch";

    public String pushId = null;

    /**
     * 运营配置
     */
    public Map<String, OperationResponse> operationConfigs = new ArrayMap<>(10);

    /**
     * 导航栏配置
     */
    public NavigationbarResponse.NavigationbarData navigationBar = null;

    /**
     * 热搜
     */
    public Map<String, SearchKeywordResponse.SearchHotData> searchHotData = new ArrayMap<>(5);

    /**
     * 全局配置
     */
    public GlobalConfigBean globalConfig = null;

    public static BaseApplication getInstance() {
        return instance;
    }

    private static void initAndroidUtils() {
        // Must run before getChannelId is used, for example by initSdkConfig, which is why
        // onCreate calls it ahead of initSdks.
        AndroidUtils.loadChannel(getInstance());
    }

    //渠道号
    public static String getChannelId() {
        return AndroidUtils.getChannel(getInstance());
    }

    public Application getApp() {
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any initialisation because initAndroidUtils and other callers reach the
        // application through getInstance.
        instance = this;

        initAndroidUtils();

        // 在调用TBS初始化、创建WebView之前进行如下配置
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", false);
        QbSdk.initTbsSettings(map);

        // The callback runs once the web view core has loaded, and only then is the web view
        // preloaded.
        QbSdk.initX5Environment(getApp(),  new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                PreloadWebViewUtil.getInstance().initX5(getApp(), true);
            }

            @Override
            public void onViewInitFinished(boolean b) {

            }
        });

        VersionCompat.fixDeviceIdIfNeeded(getApp());

        // Token-expiry is delivered as a broadcast with this action; the receiver turns it into an
        // event-bus post that triggers the logout flow.
        IntentFilter intentFilter = new IntentFilter("access_token_expired");

        getApp().registerReceiver(tokenExpiredReceiver, intentFilter);

        initSdks();

        // Registering subscribes both onEventMainThread handlers; a failure is only logged, and
        // then neither config-finish nor token-expiry events reach this class.
        try {
            //注册EventBus
            Bus.getEventBus().register(this);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "bus register fail", e);
        }
        initMiPush();
    }

    /**
     * 注册小米推送
     */
    public void initMiPush() {
        // Application.onCreate runs in every process of the app, so push registration and alias
        // setup are limited to the main process.
        if(isMainProcess()){
            MiPushClient.registerPush(getApp(), getApp().getString(R.string.xiaomi_appid), getApp().getString(R.string.xiaomi_appkey));
            // This user's alias, which PushService stores at login and clears at logout; read from the
            // file itself, as PreferencesUtils has no context yet when PushService.init calls this.
            MiPushClient.setAlias(getApp(), getApp().getSharedPreferences(PreferencesUtils.PREFERENCES_NAME, Context.MODE_PRIVATE)
                    .getString(PushService.PUSH_ALIAS_KEY_NAME, ""), null);
        }

    }
    /**
     * 判断是否在主进程
     */
    private boolean isMainProcess() {
        // Each failure path (no service, an exception, an empty list) returns false, so push
        // registration is skipped instead of risking a crash.
        ActivityManager am = ((ActivityManager) getApp().getSystemService(Context.ACTIVITY_SERVICE));
        if(am == null){
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfos = null;
        try {
            processInfos = am.getRunningAppProcesses();
        } catch (Exception e) {
            return false;
        }
        if (processInfos == null || processInfos.isEmpty()) {
            return false;
        }
        String mainProcessName = getApp().getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // The main process is the running entry whose pid is this process and whose name
            // equals the package name.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void initSdks() {
        initLog();
        // Both statistics services receive this class as their OnPushIDListener, so they obtain
        // the push id through getPushId, which returns pushToken.
        StatisticsNewService.init(getApp(), getApp().getResources().getInteger(R.integer.send_stat_interval), this);
        StatisticsService.init(getApp(), getApp().getResources().getInteger(R.integer.send_stat_interval), this);
        // Reads the channel id, which initAndroidUtils loaded earlier in onCreate.
        initSdkConfig();
        PushService.init(getApp());
        initShareSdk();
        initDataModel();
        DataModellib.getInstance().init(getApp(), "1.4.9");
        initScreenMetrics();
        initImageLoader(getApp());
        WSDBHelper.init(getApp());
        FileUpload.init(getApp());
        ImageUpload.init(getApp());
        DataModellib.getInstance().turnDebug(Utils.isDebuggable(getApp()));

        try {
            // The network configuration is loaded from a bundled asset before HttpEngineWrap is
            // initialised; if the asset cannot be read the error is printed and startup continues.
            InputStream is = getAssets().open("networkconfigs/NetworkConfig_Release_with_https.properties");
            try {
                NetworkHelper.loadConfig(getApp(), is);
            } finally {
                // Closed in finally so the stream is released even when loadConfig throws.
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        HttpEngineWrap.init(getApp(), false, new WSSettingConfig(getApp()));
    }

    private void initLog() {
        LogHelper.init(getApp(), false);
    }

    private void initSdkConfig() {
        SdkConfig.self()
                .setDebug(Utils.isDebuggable(getApp()))
                .setVersion(ApiUtils.getAppVersionName(getApp()))
                .setVersionCode(ApiUtils.getAppVersionCode(getApp()))
                .setChannelId(getChannelId());
    }

    private void initShareSdk() {
        //配置友盟
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(getApp(),getApp().getString(R.string.umeng_app_key), AndroidUtils.getChannel(getApp()), UMConfigure.DEVICE_TYPE_PHONE, null);

        //切换为普通场景
        MobclickAgent.setScenarioType(getApp(), MobclickAgent.EScenarioType.E_UM_NORMAL);

        //初始化友盟Share sdk
        UMShareAPI.get(getApp());

        // The share platforms are configured with app ids and keys taken from string resources.
        PlatformConfig.setWeixin(getApp().getString(R.string.wx_app_id), getApp().getString(R.string.wx_app_secret));
        PlatformConfig.setQQZone(getApp().getString(R.string.qq_app_id), getApp().getString(R.string.qq_app_key));
        PlatformConfig.setSinaWeibo(getApp().getString(R.string.weibo_app_key), getApp().getString(R.string.weibo_app_secret),"https://api.weibo.com/oauth2/default.html");

        // Registers the default app id; createWxApi can later register a different one depending
        // on scanGoMode.
        IWXAPI api = WXAPIFactory.createWXAPI(getApp(), getApp().getString(R.string.wx_app_id));
        api.registerApp(getApp().getString(R.string.wx_app_id));


    }

    private void initImageLoader(Context context) {
        QcsImageLoader.getInstance().initFresco(context, false);
    }

    private void initDataModel() {
        DataModellib.getInstance().turnDebug(Utils.isDebuggable(getApp()));
    }

    private void bindCollectionService() {
        // The start time is recorded only on the first bind, so later calls keep the first
        // timestamp, formatted with milliseconds in the device locale.
        if (TextUtils.isEmpty(logStartTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            logStartTime = sdf.format(new Date());
        }

        Intent intent = new Intent(this, CollectionService.class);
        // BIND_AUTO_CREATE starts the service if it is not running, and the binding keeps it alive
        // for as long as the application stays bound.
        bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, BIND_AUTO_CREATE);
    }

    private void bindNetworkMonitorService() {

        Intent intent = new Intent(this, NetworkMonitorService.class);
        bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, BIND_AUTO_CREATE);
    }

    public String logStartTime;

    public void initScreenMetrics() {
        // Fills density and the screen size in pixels from the current resources; initSdks calls
        // it once, so the values are those seen at startup.
        DisplayMetrics displayMetrics = getApp().getResources().getDisplayMetrics();
        density = displayMetrics.density;
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    @Override
    public void onTerminate() {
        // Logging is shut down first, then the navigation bar is cleared, the process monitor
        // stopped and the token receiver registered in onCreate unregistered.
        LogHelper.getInstance().shutdown();
        super.onTerminate();

        clearNavigationBar();
        ProcessMonitor.stop(getApp());
        getApp().unregisterReceiver(tokenExpiredReceiver);
    }

    public void setDebugMode(boolean debug) {

    }

    public void onPushIdChanged(String pushId) {
    }

    public double latitude;
    public double longitude;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetOperationConfigFinish configFinish) {
        // Acts only when operationConfigs has an "android_config" entry with at least one data
        // item, and reads the key-value map from the first item only.
        if (operationConfigs != null) {
            OperationResponse response = operationConfigs.get("android_config");
            if (response != null && !CollectionUtils.isEmpty(response.getDatas())) {
                Map<String, String> keyValue = response.getDatas().get(0).getJson_data();
                if (keyValue != null) {
                    InputStream is = null;
                    try {
                        if (TextUtils.equals("1", keyValue.get("useHttps"))) {
                            is = getApp().getAssets().open("networkconfigs/NetworkConfig_Release_with_https.properties");
                        } else {
                            is = getApp().getAssets().open("networkconfigs/NetworkConfig_Release_with_https.properties");
                        }

                        // Any exception while opening or loading the config is swallowed, and the
                        // stream is closed in finally whenever it was opened.
                        NetworkHelper.loadConfig(getApp(), is);
                    } catch (Exception e) {
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                            }
                        }
                    }

                    // The collection service is bound only when the "uploadLog" value is exactly
                    // "1"; the network monitor service is bound whenever the key-value map exists.
                    if(TextUtils.equals("1",keyValue.get("uploadLog"))){
                        bindCollectionService();
                    }
                    bindNetworkMonitorService();
                }
            }
        }
    }

    public ArrayList<NavigationbarResponse.NavigationbarItem> getNavigationTabs() {
        // Returns null rather than an empty list when there is no bar or no tabs, so callers must
        // check for null.
        if (Utils.isNotNull(navigationBar) && Utils.hasElements(navigationBar.getTab_list())) {
            return navigationBar.getTab_list();
        }
        return null;
    }

    private StoreLocGetResponse storeLocation;

    public StoreLocGetResponse getStoreLocation() {
        return storeLocation;
    }

    public void setStoreLocation(StoreLocGetResponse storeLocation) {
        this.storeLocation = storeLocation;
    }

    public void clearNavigationBar() {
        // The field is nulled only when the bar has tabs; a bar with an empty tab list is left in
        // place.
        if (Utils.isNotNull(navigationBar) && Utils.hasElements(navigationBar.getTab_list())) {
            navigationBar.getTab_list().clear();
            navigationBar = null;
        }
    }

    @TargetApi(14)
    public void registerActivityCallbacks(Application.ActivityLifecycleCallbacks callback) {
        getApp().registerActivityLifecycleCallbacks(callback);
    }

    /**
     * Runs on the main thread when the access_token_expired broadcast arrives and only posts the
     * event; the work happens in onEventMainThread(LoginRequestOvertime).
     */
    private BroadcastReceiver tokenExpiredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bus.getEventBus().post(new LoginRequestOvertime());
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginRequestOvertime incomingEvent) {
        // Nothing happens if no user is logged in, so repeated expiry broadcasts after logout are
        // ignored.
        if (WSUserBiz.isLoggedIn()) {
            WSUserBiz.logout();
            //退出登录
            Intent intent = new Intent(getApp(), MainActivity.class);
            // CLEAR_TOP with NEW_TASK brings MainActivity to the top and drops activities above
            // it, since starting from an application context needs NEW_TASK; the login screen is
            // then opened on top with the "from_home" context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            getApp().startActivity(intent);


            Intent intent2 = new Intent(getApp(), LoginNewActivity.class);
            intent2.putExtra("loginContext", "from_home");
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApp().startActivity(intent2);
        }
    }

    private String pushToken = null;

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }


    @Override
    public String getPushId() {
        // Implements OnPushIDListener for the statistics services by returning whatever token
        // setPushToken stored, which is null until it is set.
        return getPushToken();
    }

    private String homeTopTabUrl = null;

    public String getHomeTopTabUrl() {
        return homeTopTabUrl;
    }

    public void setHomeTopTabUrl(String homeTopTabUrl) {
        this.homeTopTabUrl = homeTopTabUrl;
    }

    public IWXAPI createWxApi() {
        String wxId;
        IWXAPI api;
        wxId = getApp().getString(R.string.wx_app_id);
        // The default app id is registered every time this method is called.
        api = WXAPIFactory.createWXAPI(getApp(), wxId);
        api.registerApp(wxId);

        // In mode 1 a second API object is created for the scan-and-go app id, unregistered and
        // registered again, and returned instead of the default one.
        if (scanGoMode == 1) {
            wxId = getApp().getString(R.string.scango_wx_app_id);
            api = WXAPIFactory.createWXAPI(getApp(), wxId);
            api.unregisterApp();
            api.registerApp(wxId);
        }

        return api;
    }

    /**
     * createWxApi reads it; 1 selects the scan-and-go app id, any other value the default one.
     */
    public int scanGoMode = 0;

    /**
     * Static, so it is shared across the process; it is set by ConnectionResultEvent and
     * setStaffConnected.
     */
    private static boolean staffConnected = false;
    public class ConnectionResultEvent implements UnicornEventBase {
        @Override
        public void onEvent(Object o, Context context, EventCallback eventCallback) {
                    // The event object is cast to ConnectionStaffResultEntry, so this handler
                    // assumes it only receives staff-connection results.
                    handleConnectionResult((ConnectionStaffResultEntry) o, context, eventCallback);
        }

        public void handleConnectionResult(ConnectionStaffResultEntry result, Context context, EventCallback<ConnectionStaffResultEntry> callback) {
            // Only result code 200 counts as connected; every other code sets the flag to false.
            if (result.getCode() == 200) {
                staffConnected = true;
            }else{
                staffConnected = false;
            }
        }}


    public static boolean isStaffConnected() {
        return staffConnected;
    }

    public static void setStaffConnected(boolean staffConnected) {
        BaseApplication.staffConnected = staffConnected;
    }

    public YSFOptions ysfOptions = null;

}
