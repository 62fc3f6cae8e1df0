/*
 * A Serializable, mutable activity entry: an int id and type plus a list of ProductItem entries,
 * each giving an item id, a sku id, a radix and a count. Every member is a plain getter or setter
 * with no validation.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 结算时带上的营销活动：活动 id、类型和参与活动的商品（作为 activity_map 提交）
 */
public class ActivityBean implements Serializable {

    private int id;
    private int type;
    /**
     * This is null until set, and the getter returns the same list object, so a caller's changes
     * to it show in this bean.
     */
    private ArrayList<ProductItem> items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<ProductItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ProductItem> items) {
        this.items = items;
    }

    /**
     * 参与活动的一件商品
     */
    public static class ProductItem implements Serializable {
        /**
         * The ids are longs, so values beyond the int range fit.
         */
        private long item_id;
        private long sku_id;
        /**
         * The radix and num are ints with no range check, and both read 0 when unset.
         */
        private int radix;
        private int num;

        public long getItem_id() {
            return item_id;
        }

        public void setItem_id(long item_id) {
            this.item_id = item_id;
        }

        public long getSku_id() {
            return sku_id;
        }

        public void setSku_id(long sku_id) {
            this.sku_id = sku_id;
        }

        public int getRadix() {
            return radix;
        }

        public void setRadix(int radix) {
            this.radix = radix;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
