/*
 * Saves a stock code and a flash-buy address sent by the page into preferences. Empty or missing
 * values leave earlier stored values unchanged, and the call always reports success.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * Set stock code handler.
 *
 */
public class SetStockCodeHandler extends BaseProtocolHandler {

    /**
     * Used as both the parameter name and the preferences key.
     */
    public static final String STOCK_CODE_KEY = "stock_code";
    public static final String FLASH_BUY_ADDRESS_KEY = "flash_buy_address";

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String url,
                             @Nullable WebView webView, boolean fromPage, String refererUrl,
                             Map<String, String> headers, Map<String, String> protocolHeaders) {

        // A null map is tolerated and simply stores nothing.
        if (params != null) {
            String stockCode = params.get(STOCK_CODE_KEY);
            if (!TextUtils.isEmpty(stockCode)) {
                PreferencesUtils.putString(STOCK_CODE_KEY, stockCode);
            }

            // The address arrives under "address" but is stored under the flash_buy_address key.
            String address = params.get("address");
            if (!TextUtils.isEmpty(address)) {
                PreferencesUtils.putString(FLASH_BUY_ADDRESS_KEY, address);
            }
        }
        return true;
    }
}
