/*
 * Holds two coupon text fields, tag and str, which Gson fills under those exact field names; it
 * has no other behavior.
 */
package com.a5.mobile.lib.network.datamodellib.store.bean;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

@UnProguard
public class StoreCoupons implements Serializable {

    private String tag;

    private String str;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getTag() {
        return tag;
    }

    public String getStr() {
        return str;
    }

}
