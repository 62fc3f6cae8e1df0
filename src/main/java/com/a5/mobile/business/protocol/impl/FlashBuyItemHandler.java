/*
 * Opens the product detail screen for a required "uid", using a stock code from the request or,
 * failing that, the saved "stock_code" preference.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class FlashBuyItemHandler extends  BaseProtocolHandler {
    /**
     * canHandle reads params without a null check, and rejects the request when uid is missing or
     * empty.
     */
    @Override
    protected boolean canHandle(Map<String, String> params) {
        //uid is mandatory
        return !TextUtils.isEmpty(params.get("uid"));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String url, @Nullable WebView webView, boolean status, String orientation, Map<String, String> screen, Map<String, String> headers) {
        // A non-empty stockCode in the request wins. Otherwise the preference is used, and "" when
        // none is saved. For example, a request without stockCode and a saved "S01" opens the
        // detail with "S01".
        String stockCode = params != null && !TextUtils.isEmpty(params.get("stockCode"))
                    ? params.get("stockCode")
                    : PreferencesUtils.getString("stock_code", "");
        ProductDetailNewActivity.startWithStoreOptions(context, params.get("uid"), stockCode, status);
        return true;
    }
}
