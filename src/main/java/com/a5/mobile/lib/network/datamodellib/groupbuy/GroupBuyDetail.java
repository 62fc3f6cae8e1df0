/*
 * Serializable holder for the item part of a group-buy detail response. It is the item field of
 * GroupBuyDetailDataBean, and its item_extra_info leads on to GroupBuyDetailExtra, which in turn
 * holds a GroupBuyProperty and a list of GroupBuyMember entries. It has only private fields with
 * paired getters and setters and no logic. Any value never set keeps the Java default: null for
 * objects and 0 for numbers.
 */
package com.a5.mobile.lib.network.datamodellib.groupbuy;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

/**
 * 拼团Detail实体类
 */
@UnProguard
public class GroupBuyDetail implements Serializable {

    private String item_uid;
    private String item_name;
    /**
     * These ids are plain ints, so a value outside the int range cannot be held here, unlike the
     * String item_uid.
     */
    private int seller_id;
    private int category_id;
    private int item_type;
    private String icon_url;
    private String item_desc;
    /**
     * The three prices are separate ints; nothing in this class derives one from another or
     * compares them.
     */
    private int market_price;
    private int promotion_price;
    private int wireless_price;
    private int delivery_type;
    /**
     * Stays null until set, and the getter returns it without a check.
     */
    private GroupBuyDetailExtra item_extra_info;

    public String getItem_uid() {
        return item_uid;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getItem_desc() {
        return item_desc;
    }

    public void setItem_desc(String item_desc) {
        this.item_desc = item_desc;
    }

    public int getMarket_price() {
        return market_price;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public int getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(int promotion_price) {
        this.promotion_price = promotion_price;
    }

    public int getWireless_price() {
        return wireless_price;
    }

    public void setWireless_price(int wireless_price) {
        this.wireless_price = wireless_price;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public GroupBuyDetailExtra getItem_extra_info() {
        return item_extra_info;
    }

    public void setItem_extra_info(GroupBuyDetailExtra item_extra_info) {
        this.item_extra_info = item_extra_info;
    }

}
