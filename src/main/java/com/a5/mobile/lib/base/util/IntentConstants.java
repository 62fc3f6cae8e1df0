/*
 * String keys grouped by module for cart and settlement data. As public static final String
 * constants, their values are compiled into each caller, so a changed value takes effect only once
 * callers are recompiled. A value put under one key is found only under that exact string.
 */
package com.a5.mobile.lib.base.util;

public class IntentConstants {

    // cart module
    // scango request
    public final static String SCANGO_PAYMENT_REQUEST = "scango_payment_request";
    // scango response
    public final static String SCANGO_PAYMENT_RESPONSE = "scango_payment_response";
    public final static String CART_ITEM_BEAN ="cart_item_bean";
    /*---------Start----------Settlement module---------*/
    public final static String SETTLEMENT_FLASH_GROUP_ITEM = "settlement_flash_group_item";
    /**
     * Differs by one word from SETTLEMENT_DELIVER_FLASH and SETTLEMENT_DELIVER_SYSTEM further
     * down, yet it is a separate key.
     */
    public final static String SETTLEMENT_PICKUP_DELIVER ="settlement_pickup_deliver";
    //会员卡传递数据
    public final static String SETTLEMENT_MEMBER_CARD = "settlement_member_card";
    public final static String SETTLEMENT_MEMBER_POINT_VALUE = "settlement_member_point_value";
    public final static String SETTLEMENT_MEMBER_TITLE = "settlement_member_title";
    public final static String SETTLEMENT_MEMBER_DES_LIST = "settlement_member_des_list";
    public final static String SETTLEMENT_MEMBER_DELIVER_LIST = "settlement_member_deliver_list";
    public final static String SETTLEMENT_MEMBER_CARD_RULE = "settlement_member_card_rule";
    public final static String SETTLEMENT_MEMBER_CARD_AMOUNT = "settlement_member_card_amount";
    // 发票信息
    public final static String SETTLEMENT_INVOICE_INFO = "settlement_invoice_info";
    public final static String SETTLEMENT_INVOICE_PHONE = "settlement_invoice_phone";

    //跟进数据源判断当前选中的是否快递
    public final static String SETTLEMENT_DELIVERY_SYSTEM_SELECTED = "settlement_delivery_system_selected";
    //是否为顺丰快递
    public final static String SETTLEMENT_DELIVERY_SF_CITY_SELECTED = "settlement_delivery_sf_city_selected";
    public final static String SETTLEMENT_DELIVERY_SERIVCE_TYPE = "settlement_delivery_serivce_type";
    // point_deduction传递数据
    public final static String SETTLEMENT_POINT_DEDUCTION = "settlement_point_deduction";
    public final static String SETTLEMENT_DEDUCTION_POINT_VALUE = "settlement_deduction_point_value";
    /**
     * Separate from SETTLEMENT_MEMBER_CARD, so data put under one key is not found under the
     * other.
     */
    public final static String SETTLEMENT_DEDUCTION_MEMBER_CARD = "settlement_deduction_member_card";
    public final static String SETTLEMENT_MEMBERCARD_MAX_POINT = "settlement_membercard_max_point";
    /*---------End----------Settlement module---------*/

    //begin====cart module====
    //操作购物车
    public final static String CART_TRADE_TYPE = "cart_trade_type";
    public final static String CART_ACTIVITY_ID = "cart_activity_id";
    public final static String CART_IS_REACH_CONDITION = "cart_is_reach_condition";
    /**
     * The value is not spelled exactly like the constant name; code matching the raw string must
     * use the value as written.
     */
    public final static String CART_EXCHANGE_PRODUCT_ITEMS = "cart_exchange_producct_items";
    //end====cart module====

    // 顺丰到店传值配置
    public final static String SETTLEMENT_DELIVER_FLASH = "settlement_deliver_flash";
    // 快递到家传值数据
    public final static String SETTLEMENT_DELIVER_SYSTEM ="settlement_deliver_system";
    // 是否为顺丰快递到家
    public final static String SETTLEMENT_DELIVER_SF_CITY ="settlement_deliver_sf_city";

    /**
     * Distinct from SETTLEMENT_DELIVER_FLASH above despite the similar name;
     * SETTLEMENT_DELIVER_SF_CITY and SETTLEMENT_DELIVERY_SF_CITY_SELECTED are likewise two
     * separate keys.
     */
    public final static String SETTLEMENT_DELIVERY_FLASH_SELECTED ="settlement_delivery_flash_selected";

    // 顺城到店地址信息(门店地址)
    public final static String SETTLEMENT_DELIVERY_FLASH_ADDRESS = "settlement_delivery_flash_address";

    //顺城到店收货人信息
    public final static String SETTLEMENT_DELIVERY_FLASH_CONSIGNEE = "settlement_delivery_flash_consignee";
}
