/*
 * Asks HttpEngineWrap for the upload-auth URL with an empty parameter map and UploadAuthDataBean
 * as the result type, and delivers the outcome to the caller's callback.
 */
package com.a5.mobile.lib.network.datamodellib.upload;

import android.support.v4.util.ArrayMap;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.lorrevo.network.NetworkHelper;

public class UploadBiz {

    static {
        // Runs once when UploadBiz is first initialized, so UploadUrl is registered before
        // requestUploadAuth reads stsAuthUrl.
        NetworkHelper.registerDomains(UploadUrl.class);
    }

    /**
     * 鉴权请求
     */
    public static void requestUploadAuth(HttpEngine.CallBack<UploadAuthDataBean> callBack) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        HttpEngineWrap.getInstance().getRequest(UploadUrl.stsAuthUrl, arrayMap, UploadAuthDataBean.class, callBack);
    }
}
