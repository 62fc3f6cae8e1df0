/*
 * Groups an item's gift offer: a free-text note and the list of gift entries. That list stays
 * null, rather than empty, when the JSON omits it.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;
import java.util.List;

/**
 * 商品礼品对象
 */
@UnProguard
public class GoodsItemGift implements Serializable {
    private String gift_brief;//赠品说明
    private List<GoodsItemGiftItem> item_gifts;

    public String getGift_brief() {
        return gift_brief;
    }

    public void setGift_brief(String gift_brief) {
        this.gift_brief = gift_brief;
    }

    public List<GoodsItemGiftItem> getItem_gifts() {
        return item_gifts;
    }

    public void setItem_gifts(List<GoodsItemGiftItem> item_gifts) {
        this.item_gifts = item_gifts;
    }
}
