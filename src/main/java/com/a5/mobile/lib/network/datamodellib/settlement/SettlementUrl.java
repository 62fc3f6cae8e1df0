/*
 * Holds the endpoint paths for settlement, coupons, orders, member cards, consignees, pickup
 * points, stock checks and group buying, in @Domains annotations on null String constants.
 * SettlementCenter's static block passes this class to registerDomains. Two annotations name a
 * domain key as well as a path; the others give only a path. ACTIVITY_SHARE_URL_TEMPLATE carries
 * no annotation, and its two %s slots follow the query names activity_key and pageid, in that
 * order.
 */
package com.a5.mobile.lib.network.datamodellib.settlement;

import com.lorrevo.network.annotations.Domains;

/**
 * Each annotated constant starts as null, and the meaning of each entry sits in its annotation's
 * path and optional domain.
 */
public class SettlementUrl {

    /** 结算信息接口 */
    @Domains(path = "/trade/order/settlement/get")
    public static final String URL_SETTLEMENT_GET = null;

    /** 优惠券接口 */
    @Domains(path = "/trade/order/settlement/coupon/list")
    public static final String URL_COUPON_LIST = null;

    /**下单接口*/
    @Domains(path = "/trade/order/add")
    public static final String URL_ORDER_ADD = null;

    /**购物卡和积分*/
    @Domains(path = "/user/membercard/queryPointsList")
    public static final String URL_MEMBER_CARD_POINTS = null;

    /**更新身份证*/
    @Domains(domain = "defaultHttps", path = "/user/consignee/idcard/update")
    public static final String URL_CONSIGNEE_IDCARD_UPDATE = null;
    
    /**加载附近自提点*/
    @Domains(path="/store/pickup/point/list")
    public static final String URL_PICKUP_POINT_LIST = null;
    
    /**加载自提柜*/
    @Domains(path="/store/pickup/area/list")
    public static final String URL_PICKUP_AREA_LIST = null;

    /**通过库存编码获取门店代收点信息*/
    @Domains(path="/user/consignee/store_consignee")
    public static final String URL_STORE_CONSIGNEE = null;

    /**库存检查*/
    @Domains(path="/trade/stock/is/has/stock/by/stockcode")
    public static final String URL_STOCK_CHECK = null;

    /**菜鸟授权*/
    @Domains(path="/user/user_extra/cainiao/auth")
    public static final String URL_CAINIAO_AUTH = null;
    
    /**
     * Read by SettlementCenter.loadConsignees, which requests the consignee list with a null
     * parameter map.
     */
    @Domains(path="/user/consignee/list")
    public static final String URL_CONSIGNEE_LIST = null;
    
    /**通过门店ID获取门店地址*/
    @Domains(path="/user/consignee/get/storeId")
    public static final String URL_CONSIGNEE_BY_STORE = null;

    /**获取团结算页*/
    @Domains(path = "/group/settlement/get/v1")
    public static final String URL_GROUP_SETTLEMENT = null;

    /**下团购单*/
    @Domains(path = "/trade/form/group/order/add")
    public static final String URL_GROUP_ORDER_ADD = null;

    /**秒杀页和拼团页获取pageId*/
    @Domains(domain = "default_act",path = "/lighting/getpageid")
    public static final String URL_LIGHTING_PAGE_ID = null;
    
    
    /**秒杀类活动分享页面*/
    public static final String ACTIVITY_SHARE_URL_TEMPLATE = "http://short-link.example/s/A2LzSIP6C?activity_key=%s&pageid=%s";
}
