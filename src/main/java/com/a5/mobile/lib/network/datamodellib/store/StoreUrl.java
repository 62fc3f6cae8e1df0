/*
 * Names the store endpoints as static String fields set to null, each with its path in a Domains
 * annotation. StoreBiz registers this class in its static block and passes these fields to its
 * requests. No entry names a domain. Because null is not a constant expression, reads of these
 * fields are not inlined at compile time.
 */
package com.a5.mobile.lib.network.datamodellib.store;

import com.lorrevo.network.annotations.Domains;

public class StoreUrl {
    /**
     * Shared by four StoreBiz methods, whose replies are typed as either a store list or a store
     * detail.
     */
    @Domains(path = "/store/activity/get")
    public final static String storeActivityUrl = null;;

    @Domains(path = "/delivery/address/get")
    public final static String deliveryAddressUrl = null;

    /**
     * storeDiscountUrl serves getScannerStore, and barCodeUrl below serves getScannerProduct.
     */
    @Domains(path ="/bar_code/store_discount/get")
    public final static String storeDiscountUrl = null;
    @Domains(path ="/bar_code/get")
    public final static String barCodeUrl = null;;

    //近的闪电购店
    @Domains(path ="/store/nearestLightingStore/getByAddressId")
    public final static String nearestByAddressIdUrl = null;;

    //近的闪电购店
    @Domains(path ="/store/nearestLightingStore/getByPoint")
    public final static String nearestByPointUrl = null;;

    //闪电购地址列表
    @Domains(path ="/store/lightning/list/location")
    public final static String lightningLocationUrl = null;;

    //近的闪电购店
    @Domains(path ="/store/nearestLightingStore/getByAddress")
    public final static String nearestByAddressUrl = null;;

    //门店任务
    @Domains(path ="/user/beautytime/task/list")
    public final static String beautyTimeTaskUrl = null;;

    //兑换优惠卷
    @Domains(path ="/marketing/activity_coupon/exchange")
    public final static String exchangeCouponUrl = null;;

    //查询收货地址列表
    @Domains(path ="/user/lightning/consignee/list")
    public final static String consigneeListUrl = null;

    //获得闪电购所有开通城市列表
    @Domains(path ="/store/lightning/city/list")
    public final static String lightningCityUrl = null;
}
