/*
 * Model that GoodsBiz.fetchGoods and fetchGoodsByStockCode parse from the item endpoint: a time, a
 * support_store string and the GoodsItem. Without SerializedName annotations, Gson takes the field
 * names themselves as the JSON keys.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

@UnProguard
public class Goods implements Serializable {

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    private long time;

    public String getSupport_store() {
        return support_store;
    }

    public void setSupport_store(String support_store) {
        this.support_store = support_store;
    }

    private String support_store;
    private GoodsItem item;

    public GoodsItem getItem() {
        return item;
    }

    public void setItem(GoodsItem item) {
        this.item = item;
    }

}
