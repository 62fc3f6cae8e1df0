/*
 * Opens the personal page for the non-empty "uid" parameter and forwards the interceptWebView
 * flag; it keeps no state.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.globalshopping.GlobalBuyPersonalActivity;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * @Description 买手页
 */

public class BuyerPageHandler extends BaseProtocolHandler {

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // An absent or empty uid makes canHandle return false.
        return !TextUtils.isEmpty(params.get("uid"));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String sourcePage, @Nullable WebView webView,
            boolean interceptWebView, String id, Map<String, String> headers, Map<String, String> serverData) {
        GlobalBuyPersonalActivity.start(context, params.get("uid"), interceptWebView);
        return true;
    }
}
