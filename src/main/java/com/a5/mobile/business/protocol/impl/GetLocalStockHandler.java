/*
 * Passes the saved flash-buy address and stock code to a page's named JavaScript callback. handle
 * checks the WebView and the callback name, and buildStockInfo reads both preferences and
 * serialises them with Gson.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

/**
 * 获取本地库存--传递必要信息给H5
 */
public class GetLocalStockHandler extends  BaseProtocolHandler {
    private static final String TAG = GetLocalStockHandler.class.getSimpleName();
    private static final String CALLBACK_KEY3 = "callback";
    @Override
    protected boolean canHandle(java.util.Map<String, String> params) {
        return  params.containsKey(CALLBACK_KEY3) && !TextUtils.isEmpty(params.get(CALLBACK_KEY3));
    }

    @Override
    protected boolean handle(Context context, java.util.Map<String, String> params,
                             @Nullable String url, @Nullable WebView webView,
                             boolean status, String orientation, java.util.Map<String, String> screen,
                             java.util.Map<String, String> headers) {
        if(webView == null)
            return false;
        String callbackName = params.get(CALLBACK_KEY3);
        // The name must be a dotted identifier, otherwise handle returns false without running any
        // script.
        if (callbackName == null
                || !callbackName.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*"))
            return false;
        StringBuffer script
                = new StringBuffer()
                .append("javascript:")
                .append(callbackName)
                .append("(")
                .append(buildStockInfo())
                .append(")");
            webView.loadUrl(script.toString());
        return true;
    }

    private String buildStockInfo(){
        // Both preferences default to null when nothing has been saved.
        String address = PreferencesUtils.getString("flash_buy_address", (String) null);
        String stockCode = PreferencesUtils.getString("stock_code", (String) null);
        String param = "";
        // Both values are required. If either is missing or empty, param stays "" and the callback
        // runs with no argument, as in javascript:cb(). With both present it receives an object
        // such as {"stock_code":"...","address":"..."}, whose key order is not fixed.
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(stockCode)) {
            HashMap<String, String> info = new HashMap<String, String>();
            info.put("stock_code",stockCode);
            info.put("address",address);
            Gson gson = new Gson();
            param = gson.toJson(info);
        }
        return param;
    }
}
