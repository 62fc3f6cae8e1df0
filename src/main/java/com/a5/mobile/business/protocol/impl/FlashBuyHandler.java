/*
 * Brings MainActivity to the front with the extras home_type 11 and home_trade_type 3. It ignores
 * every request parameter and always returns true.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.a5.mobile.activity.MainActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class FlashBuyHandler extends BaseProtocolHandler {
    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String url, @Nullable WebView webView, boolean status, String orientation, Map<String, String> screen, Map<String, String> headers) {
        Intent it = new Intent(context, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity. SINGLE_TOP then hands
        // this intent to that instance through onNewIntent instead of creating a new one, so the
        // extras reach the running main screen.
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.putExtra("home_type", 11);
        it.putExtra("home_trade_type", 3);
        context.startActivity(it);
        return true;
    }
}
