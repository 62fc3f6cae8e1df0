/*
 * The list has no setter, so only the parsed response fills it; getCoupon_list returns it
 * unchanged, or null when nothing set it.
 */
package com.a5.mobile.lib.network.datamodellib.user.coupon;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's coupons (/marketing/user/coupon/list).
 */
@UnProguard
public class CouponResponse implements Serializable {

    private List<CouponBean> coupon_list;

    public List<CouponBean> getCoupon_list() {
        return coupon_list;
    }
}
