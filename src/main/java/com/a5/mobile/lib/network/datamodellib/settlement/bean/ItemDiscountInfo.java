/*
 * Describes one discount that applies to settlement items: the amount, a consume figure, postage
 * fields, the activity behind it, the items it covers, available coupons and gift items. Its
 * fields are public and most also have getters and setters, so direct writes and setter calls
 * reach the same storage; saved_postage and is_available have no accessors, and is_available is
 * read through peekAvailable.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.util.List;

/**
 * 商品可使用的优惠券列表
 */
public class ItemDiscountInfo extends SettlementBaseBean {
    public long discount_amount;
    public long consume;
    //当前活动中第几件免邮
    public int free_postage;
    //能省多少钱
    public long saved_postage;
    public ItemMarketActivity market_activity;
    public List<ItemMarketItem> item_list;
    public int is_available;
    public Coupon[] available_coupon_list;
    /**
     * Gifts reuse Item, so each gift carries the full Item fields, including its own higo_mark and
     * discount list.
     */
    public Item [] gift_list;

    public ItemMarketActivity getMarket_activity() {
        return market_activity;
    }

    public void setMarket_activity(ItemMarketActivity market_activity) {
        this.market_activity = market_activity;
    }

    public List<ItemMarketItem> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<ItemMarketItem> item_list) {
        this.item_list = item_list;
    }


    public Coupon[] getAvailable_coupon_list() {
        return available_coupon_list;
    }

    public void setAvailable_coupon_list(Coupon[] available_coupon_list) {
        this.available_coupon_list = available_coupon_list;
    }

    public long getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(long discount_amount) {
        this.discount_amount = discount_amount;
    }

    public long getConsume() {
        return consume;
    }

    public void setConsume(long consume) {
        this.consume = consume;
    }

    public Item[] getGift_list() {
        return gift_list;
    }

    public void setGift_list(Item[] gift_list) {
        this.gift_list = gift_list;
    }

    public int getFree_postage() {
        return free_postage;
    }

    public void setFree_postage(int free_postage) {
        this.free_postage = free_postage;
    }

    /**
     * is_available 为 1 时可用
     */
    public boolean peekAvailable(){
        // Any value other than exactly 1, including the default 0, gives false.
        return is_available == 1;
    }
}
