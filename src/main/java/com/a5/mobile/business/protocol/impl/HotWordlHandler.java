/*
 * Opens search results for the keyword parameter; canHandle refuses a missing or empty keyword.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.search.A5SearchResultActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class HotWordlHandler extends BaseProtocolHandler {

    private static final String keywordKey = "keyword";

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return params.containsKey(keywordKey) && !TextUtils.isEmpty(params.get(keywordKey));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String schemeName, @Nullable WebView webView,
                             boolean newTaskFlag, String url, Map<String, String> extra, Map<String, String> tempExtra) {
        // newTaskFlag is not passed on; the start call gets only the context and the keyword.
        A5SearchResultActivity.start(context, params.get(keywordKey));
        return true;
    }
}
