/*
 * Redeems the coupon code from the "code" parameter through CouponCenter.exchangeCoupon and
 * reports the outcome in a toast. handle returns true as soon as the request is sent. Success,
 * server error and exception each show their own message from the callback.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.R;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponCenter;
import com.a5.mobile.lib.network.datamodellib.user.coupon.ExchangeCouponResponse;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class GetCouponByCodeHandler extends BaseProtocolHandler {
    /**
     * Both canHandle and handle read this key. Because canHandle rejects an empty value, handle
     * never sends an empty code.
     */
    protected final String codeKey = "code";

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return !TextUtils.isEmpty(params.get(codeKey));
    }

    @Override
    protected boolean handle(final Context context,
                             Map<String, String> params,
                             @Nullable String url,
                             @Nullable WebView webView,
                             boolean status,
                             String orientation,
                             Map<String, String> screen,
                             Map<String, String> headers) {
        // context is final so that the anonymous callback can still show toasts after handle has
        // returned.
        CouponCenter.exchangeCoupon(params.get(codeKey), new HttpEngine.CallBack<ExchangeCouponResponse>() {
            @Override
            public void onSuccess(String url, BaseBean baseBean, ExchangeCouponResponse data) {
                ToastUtils.show(context, R.string.binding_membership_ac_toast);
            }

            @Override
            public void onError(String url, BaseBean baseBean) {
                // On an error response the server's message is shown as it is.
                ToastUtils.showMessage(context, baseBean.getMsg());
            }

            @Override
            public void onException(String url, Exception e) {
                // A failed request shows the generic network tip instead of any detail.
                ToastUtils.show(context, R.string.network_error_tips);
            }
        });
        return true;
    }
}
