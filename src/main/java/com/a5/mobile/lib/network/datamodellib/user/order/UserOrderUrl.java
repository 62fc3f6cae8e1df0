/*
 * Lists the relative paths of the order, refund, delivery, logistics and recommendation endpoints.
 * Each field is declared null and carries a Domains annotation with its path; UserOrderCenter
 * registers this class with NetworkHelper before any request reads these fields.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import com.lorrevo.network.annotations.Domains;

public class UserOrderUrl {
    /**
     * 我的订单相关的接口链接
     */
    @Domains(path = "/trade/order/list")
    public static final String orderListUrl = null;
    @Domains(path = "/trade/order/get")
    public static final String orderDetailUrl = null;
    @Domains(path = "/trade/refund/reason/list")
    public static final String refundReasonListUrl = null;
    @Domains(path = "/trade/refund/activist/list")
    public static final String refundListUrl = null;
    @Domains(path = "/trade/refund/step/list")
    public static final String refundStepListUrl = null;
    @Domains(path = "/trade/refund/apply")
    public static final String refundApplyUrl = null;
    @Domains(path = "/trade/order/cancel")
    public static final String cancelOrderUrl = null;
    @Domains(path = "/trade/order/receipt")
    public static final String confirmReceiptUrl = null;
    @Domains(path = "/trade/cart/rebuy")
    public static final String rebuyUrl = null;
    @Domains(path = "/delivery/get_delivery_detail")
    public static final String deliveryDetailUrl = null;
    @Domains(path = "/trade/refund/change/logistics/wl_company/get")
    public static final String returnExpressCompanyUrl = null;
    @Domains(path = "/trade/refund/change/logistics/information")
    public static final String returnLogisticsUrl = null;
    /**
     * Unlike the other entries, this one names a domain key as well as a path.
     */
    @Domains(path="/logistics",domain="default_h5_header")
    public static final String logisticsUrl = null;
    @Domains(path = "/alabbing/order/urge")
    public static final String urgeOrderUrl = null;
    @Domains(path = "/trade/order/simple/get")
    public static final String simpleOrderUrl = null;
    @Domains(path = "/aladdin/recommend")
    public static final String recommendUrl = null;

}
