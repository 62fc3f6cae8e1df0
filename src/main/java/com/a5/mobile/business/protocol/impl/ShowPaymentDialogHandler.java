/*
 * Opens the payment screen for an order given by the page and, when a valid callback name is
 * supplied, returns the payment status to that JavaScript function. handle registers on the event
 * bus only for such a callback, then starts PaymentActivity. The next PayStatusEvent is serialized
 * to JSON and sent to the page through the stored WebView, and the handler then unregisters.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.payment.PaymentActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.PayStatusEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.lorrevo.log.Log;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ShowPaymentDialogHandler extends BaseProtocolHandler {
    private WebView webView;
    private String callbackName;

    private static final String TAG = "PaymentHandler";
    private static final String ORDER_SN_KEY = "orderSN";
    private static final String ORDER_ID_KEY = "orderID";
    private static final String ORDER_TYPE_KEY = "orderType";
    private static final String IS_ECARD_ORDER_KEY = "isECardOrder";
    private static final String DELIVERY_TIME_KEY = "deliveryTime";
    private static final String CALLBACK_KEY6 = "callback";

    @Override
    protected boolean canHandle(Map<String, String> params) {
        Log.e(TAG, "verifyParams");
        // false: if orderSN/orderID/isECardOrder not exists
        if (!params.containsKey(ORDER_SN_KEY) || TextUtils.isEmpty(params.get(ORDER_SN_KEY))) return false;
        if (!params.containsKey(ORDER_ID_KEY) || TextUtils.isEmpty(params.get(ORDER_ID_KEY))) return false;
        if (!params.containsKey(IS_ECARD_ORDER_KEY) || TextUtils.isEmpty(params.get(IS_ECARD_ORDER_KEY))) return false;
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String domain,
                             @Nullable WebView webView, boolean fromPage, String refererUrl,
                             Map<String, String> headers, Map<String, String> protocolHeaders) {
        Log.e(TAG, "handleProtocol");
        String orderSn = params.get(ORDER_SN_KEY);
        String orderId = params.get(ORDER_ID_KEY);
        String orderType = params.get(ORDER_TYPE_KEY);
        callbackName = params.get(CALLBACK_KEY6);
        String deliveryTime = params.get(DELIVERY_TIME_KEY);
        this.webView = webView;
        // Only a dotted identifier path such as "pay.done" registers, so without a usable callback
        // no status event is delivered here.
        if (!TextUtils.isEmpty(callbackName) && callbackName.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            Bus.getEventBus().register(this);
        }

        // An e-card order ("1") is started with mode 2 and no delivery time; any other value uses
        // mode 0 with the given delivery time.
        if ("1".equals(params.get(IS_ECARD_ORDER_KEY))) {
            PaymentActivity.startWithOrderType(context, orderSn, orderId, orderType, null, 2);
        } else {
            PaymentActivity.startWithOrderType(context, orderSn, orderId, orderType, deliveryTime, 0);
        }

        return true;
    }

    @Subscribe
    public void onEvent(PayStatusEvent payStatusEvent) {
        Log.e(TAG, "onEvent");
        // Every path unregisters, so one registration handles a single payment status.
        if (webView == null || TextUtils.isEmpty(callbackName)) {
            Bus.getEventBus().unregister(this);
            return;
        }
        // The whole event is serialized, e.g. callbackName "pay.done" yields
        // javascript:pay.done({...}).
        String payStatus = new Gson().toJson(payStatusEvent);
        final String js = "javascript:" + callbackName + "(" + payStatus + ")";
        webView.loadUrl(js);
        Bus.getEventBus().unregister(this);
    }
}
