/*
 * Posts the payment-result query for one order and returns whatever HttpEngineWrap.executeBuilder
 * returns for the built request. Registering OrderUrl in the static block happens on class
 * initialization, so it always precedes that call.
 */
package com.a5.mobile.lib.network.datamodellib.order;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.RequestBuilder;
import com.a5.mobile.lib.network.datamodellib.order.bean.OrderPaymentStatus;
import com.lorrevo.network.NetworkHelper;

public class OrderBiz {
    static {
        NetworkHelper.registerDomains(OrderUrl.class);
    }

    public static String getOrderPaymentStatus(Object tag,String orderSn,HttpEngine.CallBack<OrderPaymentStatus> callBack,HttpEngine.CancelCallBack cancelCallBack) {
        // The order number is sent as an order_sn header, not as a body field. The callbacks and
        // tag are passed through unchecked.
        RequestBuilder builder = new RequestBuilder<OrderPaymentStatus>(OrderUrl.paymentResultUrl)
                .setResponseClass(OrderPaymentStatus.class)
                .usePost()
                .setCallBack(callBack)
                .setCancelCallBack(cancelCallBack)
                .setTag(tag)
                .addHeader("order_sn",orderSn);
        return HttpEngineWrap.getInstance().executeBuilder(builder);

    }
}
