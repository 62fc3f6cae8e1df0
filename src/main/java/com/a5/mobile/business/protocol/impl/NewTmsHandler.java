/*
 * Opens TMSActivity for the uid given in the parameters, forwarding the caller's go-to-main flag.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.TMSActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class NewTmsHandler extends BaseProtocolHandler {
    @Override
    protected boolean canHandle(Map<String, String> params) {
        // Requests without a non-empty uid are refused before handle runs.
        return params.containsKey("uid") && !TextUtils.isEmpty(params.get("uid"));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String call, @Nullable WebView webView, boolean isGotoMain, String operateType, Map<String, String> payHeader, Map<String, String> payParams) {
        // The uid is non-empty here because canHandle has already checked it.
        TMSActivity.start(context, params.get("uid"), isGotoMain);
        return true;
    }
}
