/*
 * Opens the store coupon list screen for any parameters, passing only whether the request came
 * from a page, and always reports success.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.a5.mobile.activity.StoreCouponsListActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * 打开优惠券列表页面
 *
 */
public class StoreCouponListHandler extends BaseProtocolHandler {

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String domain,
                             @Nullable WebView webView, boolean fromPage, String refererUrl,
                             Map<String, String> headers, Map<String, String> protocolHeaders) {
        // Parameters and the WebView are ignored; fromPage is the only input forwarded.
        StoreCouponsListActivity.startWithFlags(context, fromPage);
        return true;
    }
}
