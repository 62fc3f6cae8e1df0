/*
 * Forwards a group signal check for the uid in the parameters to any subscriber of
 * GroupSignalCheckEvent on the event bus; it opens no screen and ignores the WebView.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.GroupSignalCheckEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class GroupSignalHandler extends BaseProtocolHandler {

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return !TextUtils.isEmpty(params.get("uid"));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String schemeName,
                             @Nullable WebView webView, boolean newTaskFlag, String url, Map<String, String> extra, Map<String, String> tempExtra) {
        // Posting does not wait for a subscriber, so handle reports the request as handled whether
        // or not one is registered.
        Bus.getEventBus().post(new GroupSignalCheckEvent(params.get("uid")));
        return true;
    }
}
