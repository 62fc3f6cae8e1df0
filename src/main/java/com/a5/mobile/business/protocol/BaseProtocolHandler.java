/*
 * Base for handlers of protocol requests. dispatch can be called only from within this package. It
 * first records channel and tracking values from the protocol parameters, then passes everything
 * to the subclass's handle and returns its result. canHandle lets callers pick which handler
 * applies to a parameter map.
 */
package com.a5.mobile.business.protocol;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public abstract class BaseProtocolHandler {

    private static final String AD_CHANNEL_KEY = "f";
    /**
     * Parameter names exposed to subclasses for reading the user id and callback from protocol
     * parameters.
     */
    protected static final String UID_KEY = "uid";

    protected static final String CALLBACK_KEY = "callback";
    private static final String RUN_ENT_ID_KEY = "run_ent_id";

    private static final String UM_TRACKER_KEY = "umTracker";

    private static final String INNER_CHANNEL_KEY = "inner_channel";

    protected BaseProtocolHandler() {

    }

    // Stores channel and tracking parameters carried by the protocol before handing it to the subclass.
    final boolean dispatch(Context context, Map<String, String> protocolParams, @Nullable String uid, @Nullable WebView loadedWebView,
                           boolean callLevel, String renewProtocol,
                           Map<String, String> targetParams, Map<String, String> headers) {
        // protocolParams must be non-null. Empty or absent values leave the stored ones untouched.
        // The ad and inner channel keys are saved with the current time, while run_ent_id is saved
        // without one.
        if (!TextUtils.isEmpty(protocolParams.get(AD_CHANNEL_KEY))) {
            PreferencesUtils.putString("ad_channel_key", protocolParams.get(AD_CHANNEL_KEY));
            PreferencesUtils.putLong("ad_channel_time_key", System.currentTimeMillis());
        }
        if (!TextUtils.isEmpty(protocolParams.get(INNER_CHANNEL_KEY))) {
            PreferencesUtils.putString("inner_channel_key", protocolParams.get(INNER_CHANNEL_KEY));
            PreferencesUtils.putLong("inner_channel_time_key", System.currentTimeMillis());
        }
        if (!TextUtils.isEmpty(protocolParams.get(UM_TRACKER_KEY))) {
            // Sends an analytics event whose id is the umTracker parameter's value.
            MobclickAgent.onEvent(context, protocolParams.get(UM_TRACKER_KEY));
        }
        if (!TextUtils.isEmpty(protocolParams.get(RUN_ENT_ID_KEY))) {
            PreferencesUtils.putString("run_ent_id", protocolParams.get(RUN_ENT_ID_KEY));
        }
        // The bookkeeping above runs before handle whether or not the subclass then handles the
        // request.
        return handle(context, protocolParams, uid, loadedWebView, callLevel, renewProtocol, targetParams, headers);
    }

    protected abstract boolean canHandle(Map<String, String> params);

    /**
     * Does nothing, and because it is final, subclasses cannot override it.
     */
    protected final void onLoaded(Map<String, String> params, String url) {

    }

    protected abstract boolean handle(Context context, Map<String, String> protocolParams, @Nullable String uid,
                                      @Nullable WebView loadedWebView, boolean callLevel,
                                      String renewProtocol, Map<String, String> targetParams,
                                      Map<String, String> headers);
}
