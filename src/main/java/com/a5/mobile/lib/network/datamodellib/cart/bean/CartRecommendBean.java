/*
 * A plain Serializable carrier for one recommended product: identity and names, two image links,
 * the minimum and minimum VIP price, status and stock counts, a trade type code with its display
 * name, promotion texts, a gift note and a position. Every field has a getter and setter that only
 * read or write it, so no value is checked or defaulted beyond Java's zero and null.
 */
package com.a5.mobile.lib.network.datamodellib.cart.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A recommended product (cart, order and payment pages).
 */
public class CartRecommendBean implements Serializable {
    private String item_uid;
    private String item_long_name;
    private String over_image_url;
    private String corner_icon_url;
    /**
     * Both prices are long, the type StringUtil.formatPrice takes for amounts in cents; an unset
     * price reads as 0.
     */
    private long min_price;
    private long min_vip_price;
    /**
     * status and stock_num read 0 when unset, the same as a real zero, so absence cannot be told
     * apart from it.
     */
    private int status;
    private int stock_num;
    private String trade_type;
    private String trade_type_name;
    /**
     * The list is stored and returned as is, so later changes to the caller's list show through;
     * Java serialization succeeds only if the concrete list is serializable.
     */
    private List<String> promotions;
    private String gift_brief;
    private int position;

    public String getItem_uid() {
        return item_uid;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public String getItem_long_name() {
        return item_long_name;
    }

    public void setItem_long_name(String item_long_name) {
        this.item_long_name = item_long_name;
    }

    public String getOver_image_url() {
        return over_image_url;
    }

    public void setOver_image_url(String over_image_url) {
        this.over_image_url = over_image_url;
    }

    public String getCorner_icon_url() {
        return corner_icon_url;
    }

    public void setCorner_icon_url(String corner_icon_url) {
        this.corner_icon_url = corner_icon_url;
    }

    public long getMin_price() {
        return min_price;
    }

    public void setMin_price(long min_price) {
        this.min_price = min_price;
    }

    public long getMin_vip_price() {
        return min_vip_price;
    }

    public void setMin_vip_price(long min_vip_price) {
        this.min_vip_price = min_vip_price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getTrade_type_name() {
        return trade_type_name;
    }

    public void setTrade_type_name(String trade_type_name) {
        this.trade_type_name = trade_type_name;
    }

    public List<String> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<String> promotions) {
        this.promotions = promotions;
    }

    public String getGift_brief() {
        return gift_brief;
    }

    public void setGift_brief(String gift_brief) {
        this.gift_brief = gift_brief;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
