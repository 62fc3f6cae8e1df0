/*
 * Shows the page-supplied "text" parameter as a native toast.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * Show toast.
 *
 */
public class ToastHandler extends BaseProtocolHandler {

    private static final String TEXT_KEY = "text";

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // Requests without a non-empty text are rejected here, so handle can show the value
        // without checking it.
        return params.containsKey(TEXT_KEY) && !TextUtils.isEmpty(params.get(TEXT_KEY));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String domain,
                             @Nullable WebView webView, boolean fromPage, String refererUrl,
                             Map<String, String> headers, Map<String, String> protocolHeaders) {
        // Always reports success once the toast is shown; the WebView is not used.
        ToastUtils.show(context, params.get(TEXT_KEY));
        return true;
    }
}
