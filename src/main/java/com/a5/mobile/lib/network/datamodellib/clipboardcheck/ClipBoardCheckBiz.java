/*
 * Sends two GET lookups through the shared HttpEngineWrap instance. Each lookup passes a single
 * query parameter, an endpoint field from ClipBoardCheckUrl and the bean class the reply maps to,
 * then reports through the caller's typed callback. The static block hands ClipBoardCheckUrl to
 * NetworkHelper.registerDomains when the class initializes, and Java runs that before either
 * static method body executes.
 */
package com.a5.mobile.lib.network.datamodellib.clipboardcheck;

import android.support.v4.util.ArrayMap;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.lorrevo.network.NetworkHelper;

import java.util.Map;

public class ClipBoardCheckBiz {

    static {
        NetworkHelper.registerDomains(ClipBoardCheckUrl.class);
    }

    public static void fetchSignalByCode(String code, HttpEngine.CallBack<SignalDataBean> callBack){
        Map<String, String> params = new ArrayMap<>();
        params.put("code" , code);
        HttpEngineWrap.getInstance().getRequest(ClipBoardCheckUrl.daisyGetUrl, params, SignalDataBean.class, callBack);
    }

    public static void fetchGroupJoinSignal(String wsKey, HttpEngine.CallBack<GroupJoinSignalData> callBack){
        Map<String, String> params = new ArrayMap<>();
        params.put("ws_key" , wsKey);
        HttpEngineWrap.getInstance().getRequest(ClipBoardCheckUrl.wsKeyGetUrl, params, GroupJoinSignalData.class, callBack);
    }

}
