/*
 * Fetches TMS page data as GET requests to TMSUrl.tmsResourceUrl, which the static block registers
 * when the class loads, and passes TMSPageInfo replies to the callback. Neither method returns a
 * value.
 */
package com.a5.mobile.lib.network.datamodellib.tms;

import android.support.v4.util.ArrayMap;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.lorrevo.network.NetworkHelper;

import java.util.Map;

public class TMSBiz {

    static {
        NetworkHelper.registerDomains(TMSUrl.class);
    }

    public static void loadHomePage(Map<String, String> params, HttpEngine.CallBack<TMSPageInfo> callback) {

        Map<String, String> requestMap = new ArrayMap<>();
        requestMap.put("tms_target", "home_page");
        if (params != null) {
            // Caller entries are added after "tms_target", so a caller-supplied "tms_target"
            // replaces "home_page".
            requestMap.putAll(params);
        }

        HttpEngineWrap.getInstance().getRequest(TMSUrl.tmsResourceUrl, requestMap, TMSPageInfo.class, callback);
    }

    public static void loadPageInfo(Map<String, String> params, HttpEngine.CallBack<TMSPageInfo> callback) {

        Map<String, String> requestMap = new ArrayMap<>();
        // With null params the request goes out with no parameters at all.
        if (params != null) {
            requestMap.putAll(params);
        }

        HttpEngineWrap.getInstance().getRequest(TMSUrl.tmsResourceUrl, requestMap, TMSPageInfo.class, callback);
    }
}
