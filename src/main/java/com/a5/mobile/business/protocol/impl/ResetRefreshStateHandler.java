/*
 * Posts a ResetRefreshStateEvent carrying the WebView on the app event bus, and reports success
 * for any parameters.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.ResetRefreshStateEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * Reset refresh state.
 *
 */
public class ResetRefreshStateHandler extends BaseProtocolHandler {

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String url,
                             @Nullable WebView webView, boolean fromPage, String refererUrl,
                             Map<String, String> headers, Map<String, String> protocolHeaders) {
        // The WebView may be null here; it is passed on as is, so subscribers must cope with a
        // null view.
        Bus.getEventBus().post(new ResetRefreshStateEvent(webView));
        return true;
    }
}
