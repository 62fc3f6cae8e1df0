/*
 * Response model for CouponCenter.checkCouponAvailable, holding one ItemDiscountInfo that carries
 * the availability flag and discount figures.
 */
package com.a5.mobile.lib.network.datamodellib.user.coupon;

import java.io.Serializable;

public class CouponAvailableResponse implements Serializable {
    private ItemDiscountInfo discount_info;

    public ItemDiscountInfo getDiscount_info() {
        return discount_info;
    }

    public void setDiscount_info(ItemDiscountInfo discount_info) {
        this.discount_info = discount_info;
    }
}
