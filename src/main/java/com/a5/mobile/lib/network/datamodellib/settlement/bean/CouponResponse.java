/*
 * Wraps one coupon query result, a list of Coupon objects and a separate int count, on top of
 * SettlementBaseBean.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.util.ArrayList;

public class CouponResponse extends SettlementBaseBean {

    private ArrayList<Coupon> coupon_list;
    /**
     * This count is set independently of coupon_list, so it need not equal coupon_list.size().
     */
    private int total_count; //优惠券总数

    public ArrayList<Coupon> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(ArrayList<Coupon> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
