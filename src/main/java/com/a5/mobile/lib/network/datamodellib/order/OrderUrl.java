/*
 * Holds, in its @Domains annotation, the path of the payment-result request that OrderBiz
 * registers and reads.
 */
package com.a5.mobile.lib.network.datamodellib.order;

import com.lorrevo.network.annotations.Domains;

public class OrderUrl {
    /**
     * 支付结果
     */
    @Domains(path = "/trade/order/payment/result/v1")
    public static final String paymentResultUrl = null;
}
