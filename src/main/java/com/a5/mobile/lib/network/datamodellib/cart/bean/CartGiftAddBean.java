/*
 * Describes a gift-add request as one activity id plus a list of GiftGoodsItem entries, each
 * naming a gift by string ids. The nested class also extends CartBaseBean, so the whole graph is
 * Serializable.
 */
package com.a5.mobile.lib.network.datamodellib.cart.bean;

import java.util.ArrayList;

public class CartGiftAddBean extends CartBaseBean {

    private String activity_id;
    /**
     * The list is stored by reference without copying, and a null list stays null.
     */
    private ArrayList<GiftGoodsItem> item_list;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public ArrayList<GiftGoodsItem> getItem_list() {
        return item_list;
    }

    public void setItem_list(ArrayList<GiftGoodsItem> item_list) {
        this.item_list = item_list;
    }

    /**
     * The five id fields here use the same names as those in CartGiftResponse.CartGiftItem, so a
     * chosen gift item's values can be copied across one by one when this request is built.
     */
    public static class GiftGoodsItem extends CartBaseBean {

        private String activity_level;
        private String sku_radix;
        private String item_id;
        private String sku_id;
        private String gift_id;

        public String getActivity_level() {
            return activity_level;
        }

        public void setActivity_level(String activity_level) {
            this.activity_level = activity_level;
        }

        public String getSku_radix() {
            return sku_radix;
        }

        public void setSku_radix(String sku_radix) {
            this.sku_radix = sku_radix;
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

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }
    }
}
