/*
 * Opens WebViewActivity on the page named by the url parameter, which canHandle requires to be
 * non-empty. Before starting it, handle may record that page in the caller's extras map;
 * afterwards it passes the arguments map and the page to the inherited onLoaded.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class WebViewHandler extends BaseProtocolHandler {

    private static final String urlKey = "url";

    @Override protected boolean canHandle(Map<String, String> params) {
        return params.containsKey(urlKey) && !TextUtils.isEmpty(params.get(urlKey));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String sourceUrl, @Nullable WebView webView, boolean loaded,
                             String url, Map<String, String> extras, Map<String, String> arguments) {
        // Writes into the caller's extras map, under operateAction, only when the request url
        // itself is non-empty.
        if (!TextUtils.isEmpty(url)) extras.put("operateAction", params.get(urlKey));

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(urlKey, params.get(urlKey));
        // Needed because context may not be an Activity, and starting an activity from any other
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        onLoaded(arguments, params.get(urlKey)); return true;
    }
}
