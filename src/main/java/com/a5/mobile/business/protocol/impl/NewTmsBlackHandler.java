/*
 * Opens the global-buy screen for the item named by the uid parameter, passing on the caller's
 * go-to-main flag.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.TMSGlobalBuyActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * 全球购
 */

public class NewTmsBlackHandler extends BaseProtocolHandler {
    @Override
    protected boolean canHandle(Map<String, String> params) {
        // Both a missing key and an empty value reject the request, so handle always gets a
        // non-empty uid.
        return params.containsKey("uid") && !TextUtils.isEmpty(params.get("uid"));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String call, @Nullable WebView webView, boolean isGotoMain, String operateType, Map<String, String> payHeader, Map<String, String> payParams) {
        // isGotoMain is passed through unchanged.
        TMSGlobalBuyActivity.start(context, params.get("uid"), isGotoMain);
        return true;
    }
}
