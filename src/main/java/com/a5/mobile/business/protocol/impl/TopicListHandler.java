/*
 * Handles a protocol request by opening the global topic list screen, whatever parameters arrive.
 * canHandle accepts every parameter map, and handle reports success after starting the screen.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.a5.mobile.activity.globalbuy.GlobalTopicListActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class TopicListHandler extends BaseProtocolHandler {

    @Override protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String sourceUrl, @Nullable WebView webView, boolean loaded,
                             String url, Map<String, String> extras, Map<String, String> arguments) {
        // Only the loaded flag is forwarded; params, url, extras and arguments are ignored.
        GlobalTopicListActivity.start(context, loaded);
        return true;
    }
}
