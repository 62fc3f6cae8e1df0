package com.a5.mobile.lib.network.datamodellib.payment;

import com.lorrevo.network.annotations.Domains;

/**
 * func:支付相关url设置
 */

public class PaymentUrl {
    /**
     * 获取支付地址
     */
    @Domains(path = "/trade/order/payment_url/get")
    public static final String paymentUrl = null;
    /**
     * 获取支付方式
     */
    @Domains(path = "/trade/order/payment/get_type/v1")
    public static final String payTypeUrl = null;
    /**
     * 获取赠品数据
     */
    @Domains(path = "/trade/cart/quickly/buy/gift_list")
    public static final String buyGiftListUrl = null;
    /**
     * 支付方式更新
     */
    @Domains(path = "/trade/order/pay_type/update")
    public static final String updatePayTypeUrl = null;
    /**
     * 获取购物券tips
     */
    @Domains(path = "/marketing/activity/privilege_info/get")
    public static final String privilegeInfoUrl = null;
    /**
     * 获取会员卡条码
     */
    @Domains(path = "/user/membercard/getMemberCard")
    public static final String memberCardUrl = null;
}
