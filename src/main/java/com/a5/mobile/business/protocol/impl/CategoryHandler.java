/*
 * Opens the product classification screen for the category given by the "uid" parameter. It passes
 * along the page type, the "trade_type" value and the new-page flag. canHandle admits only
 * requests with a non-empty "uid", and handle always reports true.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.product.view.activity.ProductClassificationActivity;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * Description 分类跳转
 */

public class CategoryHandler extends BaseProtocolHandler {

    private static final String tradeTypeKey = "trade_type";

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return params.containsKey("uid") && !TextUtils.isEmpty(params.get("uid"));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String paramsType, @Nullable WebView wv, boolean isNewPage, String targetUrl, Map<String, String> components, Map<String, String> allParamsMap) {
        String tradeType = params.get("trade_type");
        String stockCode = null;
        // A stored "stock_code" preference is forwarded only when trade_type is exactly "3"; for
        // any other value, or when trade_type is absent, stockCode stays null.
        if (TextUtils.equals(String.valueOf(3), tradeType)) {
            stockCode = PreferencesUtils.getString("stock_code", null);
        }
        ProductClassificationActivity.startWithStockCode(context, params.get("uid"), paramsType,
                "classify_product", stockCode, tradeType, isNewPage);
        return true;
    }

}
