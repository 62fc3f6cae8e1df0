/*
 * Path table for CouponCenter's coupon endpoints, each under /marketing and each read by exactly
 * one CouponCenter method.
 */
package com.a5.mobile.lib.network.datamodellib.user.coupon;

import com.lorrevo.network.annotations.Domains;

/**
 * These fields are null until NetworkHelper.registerDomains(CouponUrl.class) runs in CouponCenter's static
 * block.
 */
public class CouponUrl {
    @Domains(path = "/marketing/activity_coupon/is_available")
    public static final String isAvailableUrl = null;
    @Domains(path = "/marketing/activity_coupon/exchange")
    public static final String exchangeUrl = null;
    @Domains(path = "/marketing/user/coupon/list")
    public static final String listUserCouponUrl = null;
    /**
     * CouponCenter.markCouponUsed posts to this path and asks for no parsed result.
     */
    @Domains(path = "/marketing/user/store_coupon/used")
    public static final String storeCouponUsedUrl = null;
}
