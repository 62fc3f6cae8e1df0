/*
 * Asks the share endpoint for an ID. shareWeapp builds a query map and passes it, with
 * ShareUrl.weappUrl, the ShareWeappResponse class and the caller's callback, to HttpEngineWrap's
 * getRequest. The static block hands ShareUrl to NetworkHelper.registerDomains when the class
 * loads, before any request can run.
 */
package com.a5.mobile.lib.network.datamodellib.share;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.lorrevo.network.NetworkHelper;

import java.util.Map;

/**
 * @Description 分享相关接口
 */

public class ShareCenter {
    static {
        NetworkHelper.registerDomains(ShareUrl.class);
    }

    //生成小程序业务ID
    public static void shareWeapp(String sourceId, Map<String, String> params, HttpEngine.CallBack<ShareWeappResponse> callBack){
        Map<String,String> requestParams = new ArrayMap<>();
        // source_id is left out when null or empty; params are copied in after it, so a source_id
        // key inside params replaces this one.
        if (!TextUtils.isEmpty(sourceId)){
            requestParams.put("source_id",sourceId);
        }
        if (params != null && params.size() > 0) {
            requestParams.putAll(params);
        }
        HttpEngineWrap.getInstance().getRequest(ShareUrl.weappUrl, requestParams, ShareWeappResponse.class, callBack);
    }
}
