/*
 * Opens the product detail page for the item whose uid is in the parameters, passing the optional
 * stockCode along for store options. canHandle rejects a missing or empty uid.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class GoodsDetailHandler extends BaseProtocolHandler {
    private static final String stockCodeKey = "stockCode";

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return params.containsKey("uid") && !TextUtils.isEmpty(params.get("uid"));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String urlScheme, @Nullable WebView webView,
                             boolean newTaskFlag, String url, Map<String, String> extra, Map<String, String> tempExtra) {
        if (!TextUtils.isEmpty(url)) {
            // When the request came with a URL, the uid is also written into extra under itemId,
            // so whoever holds that map sees the change.
            extra.put("itemId", params.get("uid"));
        }
        // stockCode may be absent, in which case null is passed.
        ProductDetailNewActivity.startWithStoreOptions(context, params.get("uid"), params.get(stockCodeKey), newTaskFlag);
        return true;
    }
}
