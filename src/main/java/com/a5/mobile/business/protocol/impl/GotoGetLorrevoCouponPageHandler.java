/*
 * Opens the coupon collection screen for every request, first registering the network domains for
 * GetCouponActivity.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.a5.mobile.activity.coupon.GetCouponActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.tencent.smtt.sdk.WebView;
import com.lorrevo.network.NetworkHelper;

import java.util.Map;

public class GotoGetLorrevoCouponPageHandler extends BaseProtocolHandler {
    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String urlScheme, @Nullable WebView webView,
                             boolean newTaskFlag, String url, Map<String, String> extra, Map<String, String> tempExtra) {

        // Runs before the launch, so the domains are registered by the time the activity is
        // started.
        NetworkHelper.registerDomains(GetCouponActivity.class);

        GetCouponActivity.launch(context, newTaskFlag);
        return true;
    }
}
