/*
 * Opens the search screen in a new task for any parameters, passing along whether the request came
 * from a page, and always reports success.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.a5.mobile.activity.search.SearchActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * Open search activity.
 *
 */
public class SearchHandler extends BaseProtocolHandler {

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String url,
                             @Nullable WebView webView, boolean fromPage, String refererUrl,
                             Map<String, String> headers, Map<String, String> protocolHeaders) {
        // fromPage is forwarded unchanged; the parameters and WebView are not used.
        SearchActivity.openInNewTask(context, fromPage);
        return true;
    }
}
