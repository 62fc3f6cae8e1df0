/*
 * Turns a protocol request into an analytics event. The umengCode parameter becomes the event id
 * and every other parameter becomes an event attribute; canHandle accepts a request only when
 * umengCode is present and non-empty.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UmengTrackHandler extends BaseProtocolHandler {

    private static final String umengCodeKey = "umengCode";

    @Override protected boolean canHandle(Map<String, String> params) {
        return !TextUtils.isEmpty(params.get(umengCodeKey));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String sourceUrl, @Nullable WebView webView, boolean loaded,
                             String url, Map<String, String> extras, Map<String, String> arguments) {
        // Works on a copy so that removing the code key leaves the caller's map untouched; for
        // example {umengCode: A, page: home} sends event A with attributes {page: home}.
        Map<String, String> eventMap = new ArrayMap<>(params.size());
        eventMap.putAll(params);
        eventMap.remove(umengCodeKey);
        MobclickAgent.onEvent(context, params.get(umengCodeKey), eventMap);
        return true;
    }
}
