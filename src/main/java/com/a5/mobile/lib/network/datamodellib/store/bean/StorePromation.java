/*
 * A store record with getters only: an int id, a name, an address, a distance as text and a list
 * of StoreCoupons promotions.
 */
package com.a5.mobile.lib.network.datamodellib.store.bean;

import com.lorrevo.network.annotations.UnProguard;

import java.util.List;

/**
 * 一家门店及其促销（扫码商品的门店优惠）；distance 为文本，单位米。
 */
@UnProguard
public class StorePromation {

    private int store_id;
    private String store_name;
    private String address;
    /**
     * This is a String, not a number, and it is not parsed here.
     */
    private String distance;
    /**
     * This is null when absent, and the getter returns the live list.
     */
    private List<StoreCoupons> promotion_str_list;

    public int getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public List<StoreCoupons> getPromotion_str_list() {
        return promotion_str_list;
    }
}
