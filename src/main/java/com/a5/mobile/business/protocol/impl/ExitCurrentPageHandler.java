/*
 * Closes the activity that hosts the calling WebView. It returns true only when such an activity
 * was found and finished, and false when there is no WebView or no activity.
 */
package com.a5.mobile.business.protocol.impl;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.lib.base.util.ViewCompats;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class ExitCurrentPageHandler extends BaseProtocolHandler {
    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String url, @Nullable WebView webView, boolean status, String orientation, Map<String, String> screen, Map<String, String> headers) {
        if (webView != null) {
            // The activity is looked up from the WebView's own context, not from the context
            // argument.
            Activity activity = ViewCompats.findActivity(webView.getContext());
            if (activity != null) {
                activity.finish();
                return true;
            }
        }
        return false;
    }
}
