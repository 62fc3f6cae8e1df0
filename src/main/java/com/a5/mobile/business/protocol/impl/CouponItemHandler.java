/*
 * Opens the product classification screen listing goods that can be used with a coupon, for the
 * category in "uid". The screen is titled with the coupon-available-goods string and carries the
 * coupon's "amount". canHandle requires a non-null map with a non-empty "uid".
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.R;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.product.view.activity.ProductClassificationActivity;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class CouponItemHandler extends BaseProtocolHandler {

    private static final String logTag = CouponItemHandler.class.getSimpleName();

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return (params != null && params.containsKey("uid") && !TextUtils.isEmpty(params.get("uid")));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String paramsType, @Nullable WebView wv, boolean isNewTask, String targetUrl, Map<String, String> components, Map<String, String> allParamsMap) {

        /**
         * 获取优惠卷URL中配置的amount属性
         */
        long amount = 0;
        // A missing or non-numeric "amount" makes Long.parseLong throw NumberFormatException,
        // which is logged, so amount stays 0. For example, "amount=abc" or no amount at all both
        // open the screen with 0, while "amount=500" passes 500.
        try {
            amount = Long.parseLong(params.get("amount"));
        } catch (NumberFormatException e) {
            LogUtils.warn(logTag, e.toString());
        }
        //根据商品的分类id获取信息
        ProductClassificationActivity.startWithPrice(context, params.get("uid"), context.getResources().getText(R.string.coupon_available_goods).toString(),
                "coupon_classify_product", amount, isNewTask);

        return true;
    }
}
