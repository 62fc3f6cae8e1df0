/*
 * Sets the title of the activity that hosts the calling web view from the title parameter, which
 * canHandle requires to be non-empty. handle reports false when there is no web view or its host
 * is not a BaseActivity, and true once the title is set.
 */
package com.a5.mobile.business.protocol.impl;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.lib.base.util.ViewCompats;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class WebViewTitleHandler extends BaseProtocolHandler {

    private static final String titleKey = "title";

    @Override protected boolean canHandle(Map<String, String> params) {
        return !TextUtils.isEmpty(params.get(titleKey));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String sourceUrl, @Nullable WebView webView, boolean loaded,
                             String url, Map<String, String> extras, Map<String, String> arguments) {
        if (webView == null) return false;

        // The host is resolved from the web view's own context, not from the context argument.
        Activity activity = ViewCompats.getActivity(webView.getContext());
        if (activity instanceof BaseActivity) { ((BaseActivity) activity).setTitle(params.get(titleKey)); return true; }
        return false;
    }
}
