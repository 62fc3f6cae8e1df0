/*
 * Opens the flash-group product detail for the "activity_key" parameter, also passing "group_key"
 * and "stock_code" as given.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.flashgroup.FlashGroupProductDetailActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class FlashGroupProductHandler extends BaseProtocolHandler {

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // A null map or an empty activity_key rejects the request.
        return params != null
                && params.containsKey("activity_key")
                && !TextUtils.isEmpty(params.get("activity_key"));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String url, @Nullable WebView webView, boolean status, String orientation, Map<String, String> screen, Map<String, String> headers) {

        // group_key and stock_code are not checked, and reach launch as null when absent.
        FlashGroupProductDetailActivity.launch(context, params.get("activity_key"), params.get("group_key"), params.get("stock_code"));
        return true;
    }
}
