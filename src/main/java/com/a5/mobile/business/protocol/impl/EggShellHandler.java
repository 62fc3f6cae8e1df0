/*
 * Opens a hidden EggShellActivity only when the request carries a brand digest that matches this
 * device and a timestamp within five minutes of the device clock. canHandle requires both values,
 * and handle checks them and returns whether the screen was started.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.eggshell.EggShellActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.lib.network.utils.StringUtils;
import com.tencent.smtt.sdk.WebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class EggShellHandler extends BaseProtocolHandler {


    private static final String brandKey = "s1";
    private static final String timeKey = "s2";

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // canHandle reads the map without a null check, and both s1 and s2 must be non-empty.
        return !TextUtils.isEmpty(params.get(brandKey)) && !TextUtils.isEmpty(params.get(timeKey));
    }

    @Override
    protected boolean handle(Context context,
                             Map<String, String> params,
                             @Nullable String url,
                             @Nullable WebView webView,
                             boolean status,
                             String orientation,
                             Map<String, String> screen,
                             Map<String, String> headers) {
        String encryptBrand = params.get(brandKey);
        // If parsing fails, time stays 0. That is far from the current clock, so the window check
        // below fails.
        long time = 0;
        try {
            // The timestamp is parsed in the device's default locale and time zone.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(params.get(timeKey));
            time = date.getTime();
        } catch (Exception ignored) {

        }

        // Two conditions must both hold. The StringUtils.md5 value of the lowercased Build.BRAND
        // must equal s1, and the clock difference must be under 300000 ms in either direction. For
        // example, an s2 of 10:00:00 passes at 10:04:59 (299000 ms) and at 09:55:01, but fails at
        // 10:05:00.
        boolean bEngineer = TextUtils.equals(StringUtils.md5(Build.BRAND.toLowerCase()), encryptBrand) && Math.abs(System.currentTimeMillis() - time) < 5 * 60 * 1000;
        if (bEngineer) {
            Intent intent = new Intent(context, EggShellActivity.class);
            context.startActivity(intent);
        }
        // When the check fails nothing is started and false is returned.
        return bEngineer;

    }
}
