/*
 * Wraps one GroupBuyGoodsItem with a long time and a support_store string. The wrapped item
 * carries the product details, and this wrapper adds only these two fields through plain getters
 * and setters.
 */
package com.a5.mobile.lib.network.datamodellib.goods.bean;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

/**
 * 拼团的商品
 */
@UnProguard
public class GroupBuyGoods implements Serializable {
    private long time;
    private String support_store;
    private GroupBuyGoodsItem item;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSupport_store() {
        return support_store;
    }

    public void setSupport_store(String support_store) {
        this.support_store = support_store;
    }

    public GroupBuyGoodsItem getItem() {
        return item;
    }

    public void setItem(GroupBuyGoodsItem item) {
        this.item = item;
    }
}
