/*
 * Opens the global-buy topic screen for the "uid" parameter, passing along whether the request
 * came from a page.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.globalshopping.GlobalBuyTopicActivity;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * Open global buy topic activity.
 *
 */
public class TopicHomePageHandler extends BaseProtocolHandler {

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String domain,
                             @Nullable WebView webView, boolean fromPage, String refererUrl,
                             Map<String, String> headers, Map<String, String> protocolHeaders) {
        // A missing or empty uid opens nothing, yet handle still returns true for that request.
        String uid = params.get("uid");
        if (!TextUtils.isEmpty(uid)) {
            GlobalBuyTopicActivity.start(context, uid, fromPage);
        }
        return true;

    }
}
