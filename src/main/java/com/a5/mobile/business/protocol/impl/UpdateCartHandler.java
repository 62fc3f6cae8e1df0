/*
 * Signals a cart change to the rest of the app by posting a CartRemindChangeEvent on the shared
 * event bus. Any parameter map is accepted, none of the inputs are read, and handling always
 * reports success.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.CartRemindChangeEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class UpdateCartHandler extends BaseProtocolHandler {

    @Override protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String sourceUrl, @Nullable WebView webView, boolean loaded,
                             String url, Map<String, String> extras, Map<String, String> arguments) {
        Bus.getEventBus().post(new CartRemindChangeEvent()); return true;
    }
}
