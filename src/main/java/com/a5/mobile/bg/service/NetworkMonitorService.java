/*
 * Turns the network monitor entries cached in NetworkMonitorLogCache into statistics events and
 * sends them through LogStatisticsRequest, with this service itself as the request callback.
 * Count-down registration happens in onCreate and is removed in onDestroy, and failures of both
 * are swallowed. Each tick does its work inside a catch-all, so no Exception leaves onTick.
 */
package com.a5.mobile.bg.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.business.WSCountDownManager;
import com.a5.mobile.lib.network.utils.ApiUtils;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.monitor.NetworkMonitorBean;
import com.a5.mobile.lib.network.monitor.NetworkMonitorLogCache;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.LogStatisticsRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every 30 s, posts cached network monitor entries as a list of {event, params} maps, and removes
 * the posted entries from the cache when the post succeeds.
 */
public class NetworkMonitorService extends Service implements WSCountDownManager.OnCountDownListener, HttpEngine.CallBack {
    private static final String TAG = NetworkMonitorService.class.getSimpleName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        try {
            WSCountDownManager.getInstance().register(this, Long.MAX_VALUE, 30 * 1000, this);
        }catch (Exception e){}
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            WSCountDownManager.getInstance().unregisterOwner(this);
        }catch (Exception e){}
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long timeInterval) {
        try {
            List<NetworkMonitorBean> logs = NetworkMonitorLogCache.getInstance().getLogs();
            // An empty cache sends nothing. Otherwise each entry, in cache order, becomes one map
            // with the event name under "event" and the map from buildEventParams under "params".
            if (!CollectionUtils.isEmpty(logs)) {
                List<Map<String,Object>> listLog = new ArrayList<>();
                for (int i = 0;i < logs.size();i++) {
                    Map<String,Object> map = new HashMap<String, Object>();
                    NetworkMonitorBean monitorBean = logs.get(i);
                    map.put("event",monitorBean.getEventName());
                    Map<String,String> params = buildEventParams(monitorBean);
                    map.put("params",params);
                    listLog.add(map);
                }
                // This service is the callback, so onSuccess removes these entries and onError or
                // onException keep them for the next tick.
                LogStatisticsRequest.sendListLog(listLog,this);
            }

        }catch (Exception e){}
    }
    private Map<String,String> buildEventParams(NetworkMonitorBean monitorBean){
        // Puts ip, rts and request_url for every entry, even when their values are empty or null.
        // net_type, user_id, user_phone, error_msg, code and trace_id are put only when non-empty,
        // and user_id and user_phone are read from preferences on each call. For example, an entry
        // with net_type "wifi" and no error, code or trace id, with nothing stored for the user,
        // gives just ip, net_type, rts and request_url.
        Map<String,String> eventParams = new HashMap<>();
        //用户IP
        eventParams.put("ip",ApiUtils.getClientIp());
        //网络类型
        if(!TextUtils.isEmpty(monitorBean.getNet_type())){
            eventParams.put("net_type",monitorBean.getNet_type());
        }
        //用户ID
        String userId = PreferencesUtils.getString("user_id",null);
        if(!TextUtils.isEmpty(userId)){
            eventParams.put("user_id",userId);
        }
        //用户手机号
        String userPhone = PreferencesUtils.getString("phone",null);
        if(!TextUtils.isEmpty(userPhone)){
            eventParams.put("user_phone",userPhone);
        }
        //请求耗时
        eventParams.put("rts",monitorBean.getRts());

        //请求路径
        eventParams.put("request_url",monitorBean.getApi_name());

        //错误信息
        if(!TextUtils.isEmpty(monitorBean.getError_msg())){
            eventParams.put("error_msg",monitorBean.getError_msg());
        }

        //接口异常返回码
        if(!TextUtils.isEmpty(monitorBean.getCode())){
            eventParams.put("code",monitorBean.getCode());
        }

        if (!TextUtils.isEmpty(monitorBean.getTrace_id())) {
            eventParams.put("trace_id",monitorBean.getTrace_id());
        }
        return eventParams;
    }
    @Override
    public void onCancel() {
    }

    @Override
    public void onUnregistered() {
    }

    @Override
    public void onSuccess(String apiName, BaseBean response, Object extra) {
        NetworkMonitorLogCache.getInstance().clearLogs();
    }

    @Override
    public void onError(String apiName, BaseBean response) {

    }

    @Override
    public void onException(String apiName, Exception e) {

    }
}
