/*
 * Describes one product on a group list page, with origin_ prices and ids beside unprefixed ones,
 * plus stock, status, images and a nested FormGroupProperty. Field names keep the JSON's
 * snake_case, so Gson binds them without annotations, and renaming a field changes the key it
 * reads.
 */
package com.a5.mobile.lib.network.datamodellib.fightgroups;

import java.io.Serializable;

public class FormGroupListItem implements Serializable {
    private String corner_icon_url;//拼团角标地址
    private long origin_promotion_price;//原商品促销价格
    private String sale_point;//卖点
    /**
     * Holds the share, limit and id data of the group; it stays null until set or bound, so check
     * it before reading its fields.
     */
    private FormGroupProperty form_group_property;
    /**
     * Primitive int, so a missing key leaves 0, which cannot be told apart from a real count of 0.
     */
    private int rest_num;//剩余库存
    private String item_name;//商品名称
    private String item_uid;//原商品货号
    private String item_url;//商品图片url
    /**
     * Unprefixed twin of origin_market_price; nothing here derives one from the other, so each
     * must come from the payload or its own setter.
     */
    private long market_price;
    private long origin_market_price;//原商品市场价格
    /**
     * Like market_price, kept apart from origin_promotion_price; a missing key leaves 0 rather
     * than falling back to the origin value.
     */
    private long promotion_price;
    /**
     * Raw int code with no constants defined here; callers compare the number itself.
     */
    private int origin_item_status;//原商品状态 ,是否上下架
    private String sku_uid;//原SKU _uid

    public String getCorner_icon_url() {
        return corner_icon_url;
    }

    public void setCorner_icon_url(String corner_icon_url) {
        this.corner_icon_url = corner_icon_url;
    }

    public long getOrigin_promotion_price() {
        return origin_promotion_price;
    }

    public void setOrigin_promotion_price(long origin_promotion_price) {
        this.origin_promotion_price = origin_promotion_price;
    }

    public String getSale_point() {
        return sale_point;
    }

    public void setSale_point(String sale_point) {
        this.sale_point = sale_point;
    }

    public FormGroupProperty getForm_group_property() {
        return form_group_property;
    }

    public void setForm_group_property(FormGroupProperty form_group_property) {
        this.form_group_property = form_group_property;
    }

    public int getRest_num() {
        return rest_num;
    }

    public void setRest_num(int rest_num) {
        this.rest_num = rest_num;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public long getMarket_price() {
        return market_price;
    }

    public void setMarket_price(long market_price) {
        this.market_price = market_price;
    }

    public long getOrigin_market_price() {
        return origin_market_price;
    }

    public void setOrigin_market_price(long origin_market_price) {
        this.origin_market_price = origin_market_price;
    }

    public long getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(long promotion_price) {
        this.promotion_price = promotion_price;
    }

    public int getOrigin_item_status() {
        return origin_item_status;
    }

    public void setOrigin_item_status(int origin_item_status) {
        this.origin_item_status = origin_item_status;
    }

    public String getSku_uid() {
        return sku_uid;
    }

    public void setSku_uid(String sku_uid) {
        this.sku_uid = sku_uid;
    }
}
