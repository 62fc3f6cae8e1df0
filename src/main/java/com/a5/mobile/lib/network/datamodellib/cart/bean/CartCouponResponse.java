/*
 * Two coupon lists for the cart, coupons still to take and granted_coupons already taken, each a
 * list of CouponBean set and read as is with no copy.
 */
package com.a5.mobile.lib.network.datamodellib.cart.bean;

import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponBean;

import java.util.ArrayList;

/**
 * Coupons of the cart: those the user can still take and those already taken.
 */
public class CartCouponResponse extends CartBaseBean {
    /**
     * Either list is null until set, so readers must check before iterating.
     */
    private ArrayList<CouponBean> coupons;
    private ArrayList<CouponBean> granted_coupons;

    public ArrayList<CouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(ArrayList<CouponBean> coupons) {
        this.coupons = coupons;
    }

    public ArrayList<CouponBean> getGranted_coupons() {
        return granted_coupons;
    }

    public void setGranted_coupons(ArrayList<CouponBean> granted_coupons) {
        this.granted_coupons = granted_coupons;
    }
}
