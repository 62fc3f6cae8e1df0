/*
 * Opens the content page for the item in the non-empty "uid" parameter; start receives null as its
 * second argument along with the interceptWebView flag.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.globalshopping.GlobalBuyContentActivity;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * @Description 文章详情
 */

public class ArticleContentHandler extends BaseProtocolHandler {

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // canHandle returns false when uid is absent or empty.
        return !TextUtils.isEmpty(params.get("uid"));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String sourcePage, @Nullable WebView webView,
            boolean interceptWebView, String id, Map<String, String> headers, Map<String, String> serverData) {
        GlobalBuyContentActivity.start(context, params.get("uid"), null, interceptWebView);
        return true;
    }
}
