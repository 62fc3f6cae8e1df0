/*
 * Describes one SKU: its ids and codes, three int prices, a stock count, and a list of property
 * entries held in the private inner class GoodsPropertyList. Every member simply stores or returns
 * a field, with no derived value and no check between prices or against stock. GroupBuyGoodsItem
 * holds a list of these as item_sku_list.
 */
package com.a5.mobile.lib.network.datamodellib.goods.bean;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;
import java.util.List;

@UnProguard
public class GoodsSkuList implements Serializable {
    private String sku_uid;
    private String sku_code;
    private String item_uid;
    private String bar_code;
    /**
     * Three separate int prices; nothing here picks one, orders them or fixes their unit, so
     * choosing which to show is left to callers.
     */
    private int market_price;
    private int promotion_price;
    private int wireless_price;
    /**
     * Reads 0 when never set, so a value of 0 cannot tell an empty stock from a missing one.
     */
    private int stock_num;
    /**
     * The getter returns this same list, so a caller that changes it changes this SKU's list too;
     * it is null when never set.
     */
    private List<GoodsPropertyList> sku_property_list;

    public void setSku_uid(String sku_uid) {
        this.sku_uid = sku_uid;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public void setPromotion_price(int promotion_price) {
        this.promotion_price = promotion_price;
    }

    public void setWireless_price(int wireless_price) {
        this.wireless_price = wireless_price;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    public void setSku_property_list(List<GoodsPropertyList> sku_property_list) {
        this.sku_property_list = sku_property_list;
    }

    public String getSku_uid() {
        return sku_uid;
    }

    public String getSku_code() {
        return sku_code;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public String getBar_code() {
        return bar_code;
    }

    public int getMarket_price() {
        return market_price;
    }

    public int getPromotion_price() {
        return promotion_price;
    }

    public int getWireless_price() {
        return wireless_price;
    }

    public int getStock_num() {
        return stock_num;
    }

    public List<GoodsPropertyList> getSku_property_list() {
        return sku_property_list;
    }

    @UnProguard
    private class GoodsPropertyList implements Serializable {
        private String sku_property_uid;
        private String name;
        private String value;
        private int sort;

        public void setSku_property_uid(String sku_property_uid) {
            this.sku_property_uid = sku_property_uid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getSku_property_uid() {
            return sku_property_uid;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public int getSort() {
            return sort;
        }
    }
}
