/*
 * Describes one item line of a group order: names, prices, purchase radix, item and SKU ids, stock
 * and delivery codes, quantity, trade and item types, and a url. It implements Serializable and
 * offers only plain accessors.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.io.Serializable;

public class FlashGroupItemBean implements Serializable {
    private String item_sku_name; // 商品名称
    private String item_sku_desc; // 商品信息
    /**
     * Prices are Strings, so any sum or comparison needs parsing first, and this class does no
     * parsing.
     */
    private String price; //  商品价格
    private String origin_price; //原始价格
    /**
     * radix is a String while number is an int, so checking the multiple rule means parsing radix
     * first. With radix "3", a number of 6 passes and 7 fails. This class does not run the check.
     */
    private String radix; //每次的基数，每次购买的数量必须是基数的倍数
    private String item_id;
    private String sku_id;
    private String stock_code; //库存编码
    /**
     * Defaults to 0 on a new object until setNumber is called.
     */
    private int number;
    private String trade_type;
    private String item_type;
    /**
     * This per-item delivery code is separate from the order-level delivery_code in
     * FlashGroupAddOrderBean, and neither is copied into the other here.
     */
    private String delivery_code;

    private String item_url;

    public String getItem_sku_name() {
        return item_sku_name;
    }

    public void setItem_sku_name(String item_sku_name) {
        this.item_sku_name = item_sku_name;
    }

    public String getItem_sku_desc() {
        return item_sku_desc;
    }

    public void setItem_sku_desc(String item_sku_desc) {
        this.item_sku_desc = item_sku_desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getRadix() {
        return radix;
    }

    public void setRadix(String radix) {
        this.radix = radix;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getStock_code() {
        return stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getDelivery_code() {
        return delivery_code;
    }

    public void setDelivery_code(String delivery_code) {
        this.delivery_code = delivery_code;
    }

    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }
}
