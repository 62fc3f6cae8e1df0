/*
 * Sends the requests made around app startup. Each static method fills a parameter map, or passes
 * none, and hands it to the HttpEngineWrap singleton with an AppStartupUrl field and a response
 * class. The only other state read is the saved region codes in PreferencesUtils. The static block
 * registers AppStartupUrl with NetworkHelper when the class loads, before any method runs. Some
 * methods return the key that getRequest gives back; the rest drop it. Methods taking a
 * WeakReference pass its current referent, which is null once the callback has been collected.
 */
package com.a5.mobile.lib.network.datamodellib.startup;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.startup.bean.GlobalConfigBean;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.lorrevo.network.NetworkHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 负责和App启动相关的网络请求
 */

public class AppStartupCenter {
    static {
        NetworkHelper.registerDomains(AppStartupUrl.class);
    }

    //初始化日志数据
    public static String reportAppStart(String lgt, String lat, String os_v, String mac, String channel,
                                        String cpubit, String idfv, String ip, String rom, String imei,WeakReference<HttpEngine.CallBack> reference) {
        // Every argument is put in even when null, which HashMap allows; what is sent for a null
        // value is up to HttpEngineWrap.
        Map<String, String> params = new HashMap<>();
        params.put("lgt", lgt);
        params.put("lat", lat);
        // start_time is the epoch milliseconds at the moment this method runs.
        params.put("start_time", String.valueOf(System.currentTimeMillis()));
        params.put("os", "Android");
        params.put("os_v", os_v);
        params.put("mac", mac);
        params.put("app_name", "wosun");
        params.put("channel", channel);
        // CPU_ABI2 is used only when CPU_ABI is empty; the key is cpu_ exactly as written.
        params.put("cpu_", TextUtils.isEmpty(android.os.Build.CPU_ABI) ? android.os.Build.CPU_ABI2 : android.os.Build.CPU_ABI);
        params.put("cpubit", cpubit);
        params.put("idfv", idfv);
        params.put("ip", ip);
        params.put("rom", rom);
        params.put("imei", imei);
        // reference.get() is read once, here; a collected callback gives null, and a null
        // reference itself throws NullPointerException.
        String reqKey = HttpEngineWrap.getInstance().getRequest(AppStartupUrl.startLogUrl, params, BaseBean.class, reference.get());
        return reqKey;
    }

    //获取全局配置
    public static String getGlobalConfig(final HttpEngine.SimpleCallBack<GlobalConfigBean> mCallBack) {
        // No parameters are sent, so null is passed for the map.
        String reqKey = HttpEngineWrap.getInstance().getRequest(AppStartupUrl.mopConfigUrl, null, GlobalConfigBean.class, mCallBack);
        return reqKey;
    }

    //获取通用参数
    public static String getCommonParams(WeakReference<HttpEngine.CallBack> reference) {
        String reqKey = HttpEngineWrap.getInstance().getRequest(AppStartupUrl.commonInfoUrl, null, CommonParamsResponse.class, reference.get());
        return reqKey;
    }

    public static String getSplashUser(final HttpEngine.SimpleCallBack<SplashUserResponse> callBack) {
        String reqKey = HttpEngineWrap.getInstance().getRequest(AppStartupUrl.userHistoryUrl, null, SplashUserResponse.class, callBack);
        return reqKey;
    }

    public static void getNavigationBar(Context context, HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // The code value selects the nav_bar data; region codes are added after it, and only when
        // both are saved.
        params.put("code", "nav_bar");
        //地址相关参数
        AppStartupCenter.addRegionParams(context, params);
        HttpEngineWrap.getInstance().getRequest(AppStartupUrl.aladdinDataUrl, params, NavigationbarResponse.NavigationbarData.class, callBack);
    }

    /**
     * Adds city_code and province_code only when both saved preference values are non-empty, so a
     * region with only one saved code adds nothing. context is not read, and existing keys in
     * params are overwritten.
     */
    public static void addRegionParams(Context context, Map<String, String> params) {
        String key_location_province = PreferencesUtils.getString("province_code", null);
        String key_location_city = PreferencesUtils.getString("city_code", null);
        if (!TextUtils.isEmpty(key_location_province) && !TextUtils.isEmpty(key_location_city)) {
            params.put("city_code", key_location_city);
            params.put("province_code", key_location_province);
        }
    }
    public static void getAddressByLocation(String lng, String lat, HttpEngine.CallBack<AddressInfo>callBack){
        Map<String,String>  params = new ArrayMap<>();
        params.put("longitude", lng);
        params.put("latitude", lat);
        // ip_support is fixed at "0" and sent alongside the given coordinates.
        params.put("ip_support","0");
        HttpEngineWrap.getInstance().getRequest(AppStartupUrl.addressByPointUrl, params,AddressInfo.class, callBack);
    }

    public static void postData(HttpEngine.CallBack<String> callBack,String httpData){
        Map<String,String>  params = new ArrayMap<>();
        params.put("data",httpData);
        // Sends httpData as the single data entry through postRequest, with the reply typed as
        // String.
        HttpEngineWrap.getInstance().postRequest(AppStartupUrl.callUrl,params,String.class,callBack);
    }
    //通过ip获取地址信息
    public static void getAddressByIp(HttpEngine.CallBack<AddressInfo>callBack){
        // An empty map is passed here, where the other parameterless calls pass null.
        ArrayMap<String, String> params = new ArrayMap<>();
        HttpEngineWrap.getInstance().getRequest(AppStartupUrl.addressByIpUrl, params,AddressInfo.class, callBack);
    }

    //获取发现频道红点
    public static void getRedPoint(long last_cancel_time,HttpEngine.CallBack callBack){
        Map<String, String> params = new ArrayMap<>();
        // The long is sent as its decimal text; for example, 1500 becomes "1500".
        params.put("last_cancel_time",String.valueOf(last_cancel_time));
        HttpEngineWrap.getInstance().getRequest(AppStartupUrl.redPointUrl, params,RedPoint.class,callBack);
    }

}
