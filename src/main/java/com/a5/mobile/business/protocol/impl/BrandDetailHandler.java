/*
 * Opens the brand detail page for the "uid" parameter. It forwards the raw trade_type string and,
 * only for trade type "3", the stock code saved in preferences.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.topic.BrandDetailActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * @Description 品牌馆详情
 */

public class BrandDetailHandler extends BaseProtocolHandler {

    private static final String TRADE_TYPE_PARAM = "trade_type";

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // The key must be present and its value non-empty.
        return params.containsKey("uid") && !TextUtils.isEmpty(params.get("uid"));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String sourcePage, @Nullable WebView webView,
            boolean interceptWebView, String id, Map<String, String> headers, Map<String, String> serverData) {
        String stockCode = null;
        String tradeType = params.get(TRADE_TYPE_PARAM);
        // The comparison is between strings: "3" matches, but "03" or " 3" do not, and any other
        // or missing trade type sends a null stock code.
        if (TextUtils.equals(String.valueOf(3), tradeType)) {
            // Yields null when no stock code has been saved, since null is the default passed in.
            stockCode = PreferencesUtils.getString("stock_code", (String) null);
        }
        BrandDetailActivity.startBrandDetailWithParams(context, params.get("uid"), stockCode, tradeType, interceptWebView);
        return true;
    }

}
