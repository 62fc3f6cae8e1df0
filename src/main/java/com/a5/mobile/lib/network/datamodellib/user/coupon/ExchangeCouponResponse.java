/*
 * Response model for CouponCenter.exchangeCoupon, exposing only a getter for the returned
 * coupon_uid.
 */
package com.a5.mobile.lib.network.datamodellib.user.coupon;

import java.io.Serializable;

public class ExchangeCouponResponse implements Serializable {
    private String coupon_uid;

    public String getCoupon_uid() {
        return coupon_uid;
    }
}
