/*
 * Holds extra data for a group-buy item; GroupBuyGoodsItem keeps one as item_extra_info. The data
 * is ids for the item, SKU and group form, two int prices, a string under the JSON key sku_num,
 * and a nested GroupProperty with origin-item fields and share text. Under Gson's default naming,
 * each field matches the JSON key of the same name, except groupRadix, whose key is fixed by
 * @SerializedName. Every member is a plain getter or setter, so no rule links one field to
 * another.
 */
package com.a5.mobile.lib.network.datamodellib.goods.bean;

import com.google.gson.annotations.SerializedName;
import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

@UnProguard
public class GoodsEctraInfo implements Serializable {
    /**
     * Gson reads and writes this field under the key sku_num, not groupRadix. The Java name can
     * change freely, but editing the annotation value changes which JSON key fills it.
     */
    @SerializedName(value = "sku_num")
    private String groupRadix;
    private String item_url ;
    private String item_uid;
    private String sku_uid;
    private String form_group_uid;
    /**
     * market_price and promotion_price are plain ints; nothing here orders them or fixes their
     * unit.
     */
    private int market_price;
    private int promotion_price;
    /**
     * Stays null when the JSON lacks this key, so callers of getForm_group_property must check for
     * null before reading its fields.
     */
    private GroupProperty form_group_property;

    public String getGroupRadix() {
        return groupRadix;
    }

    public void setGroupRadix(String groupRadix) {
        this.groupRadix = groupRadix;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public String getItem_url() {
        return item_url;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public void setSku_uid(String sku_uid) {
        this.sku_uid = sku_uid;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public String getSku_uid() {
        return sku_uid;
    }

    public void setForm_group_uid(String form_group_uid) {
        this.form_group_uid = form_group_uid;
    }

    public String getForm_group_uid() {
        return form_group_uid;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public void setPromotion_price(int promotion_price) {
        this.promotion_price = promotion_price;
    }

    public void setForm_group_property(GroupProperty form_group_property) {
        this.form_group_property = form_group_property;
    }

    public int getMarket_price() {
        return market_price;
    }

    public int getPromotion_price() {
        return promotion_price;
    }

    public GroupProperty getForm_group_property() {
        return form_group_property;
    }

    /**
     * Non-static inner class: each instance carries a hidden reference to an enclosing
     * GoodsEctraInfo, and Java serialization writes that enclosing object along with it. Its
     * fields are kept exactly as set, with no check between them, for example between
     * origin_sale_min_num and limit_num.
     */
    @UnProguard
    public class GroupProperty implements Serializable {

        private String form_group_property_uid;
        private String origin_item_uid;
        private String origin_sku_uid;
        private int origin_item_type;
        private int origin_sku_price;
        private int origin_sale_min_num;
        private String share_img_url;
        private String share_title;
        private String share_content;
        /**
         * radix, limit_num and lifecycle are ints that read 0 when absent; this class gives them
         * no range.
         */
        private int radix;
        private int limit_num;
        private String share_url;
        private int lifecycle;

        public void setLifecycle(int lifecycle) {
            this.lifecycle = lifecycle;
        }

        public int getLifecycle() {
            return lifecycle;
        }

        public void setOrigin_sale_min_num(int origin_sale_min_num) {
            this.origin_sale_min_num = origin_sale_min_num;
        }

        public void setOrigin_sku_price(int origin_sku_price) {
            this.origin_sku_price = origin_sku_price;
        }

        public int getOrigin_sale_min_num() {
            return origin_sale_min_num;
        }

        public int getOrigin_sku_price() {
            return origin_sku_price;
        }

        public void setOrigin_item_type(int origin_item_type) {
            this.origin_item_type = origin_item_type;
        }

        public int getOrigin_item_type() {
            return origin_item_type;
        }

        public void setRadix(int radix) {
            this.radix = radix;
        }

        public int getRadix() {
            return radix;
        }

        public void setOrigin_item_uid(String origin_item_uid) {
            this.origin_item_uid = origin_item_uid;
        }

        public void setOrigin_sku_uid(String origin_sku_uid) {
            this.origin_sku_uid = origin_sku_uid;
        }

        public String getOrigin_item_uid() {
            return origin_item_uid;
        }

        public String getOrigin_sku_uid() {
            return origin_sku_uid;
        }

        public void setForm_group_property_uid(String form_group_property_uid) {
            this.form_group_property_uid = form_group_property_uid;
        }

        public void setShare_img_url(String share_img_url) {
            this.share_img_url = share_img_url;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getForm_group_property_uid() {
            return form_group_property_uid;
        }

        public String getShare_img_url() {
            return share_img_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setLimit_num(int limit_num) {
            this.limit_num = limit_num;
        }

        public int getLimit_num() {
            return limit_num;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
