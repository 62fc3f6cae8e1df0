/*
 * Models a gift-selection response as three nested levels: the response holds gift groups, each
 * group holds gift items, and each item holds its specification entries as name and values pairs.
 * Every level extends CartBaseBean and so is Serializable. Each list is stored and returned by
 * reference with no copying, so a caller that changes a returned list changes the bean. Numeric
 * fields are ints that read 0 when never set, while text and list fields read null.
 */
package com.a5.mobile.lib.network.datamodellib.cart.bean;

import java.util.ArrayList;
import java.util.List;

public class CartGiftResponse extends CartBaseBean{

    private String activity_id;
    private String gift_tip;
    /**
     * Counts here are int, not the String quantity used in CartExchangeAddBean, so an absent value
     * gives 0 rather than null, and a reader cannot tell a real zero from a value that was never
     * set.
     */
    private int max_number;
    private int is_brought_out;

    /**
     * This list is the top of the nesting: reaching one spec entry takes
     * getGift_goods().get(g).getItem_list().get(i).getSku_spec_list().get(s), and any of these
     * lists may be null or empty.
     */
    private ArrayList<CartGiftGroup> gift_goods;

    /**
     * is_hit exists both here and on each CartGiftGroup as separate fields, so setting one never
     * updates the other.
     */
    private int is_hit;

    public int getIs_brought_out() {
        return is_brought_out;
    }

    public void setIs_brought_out(int is_brought_out) {
        this.is_brought_out = is_brought_out;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getGift_tip() {
        return gift_tip;
    }

    public void setGift_tip(String gift_tip) {
        this.gift_tip = gift_tip;
    }

    public int getMax_number() {
        return max_number;
    }

    public void setMax_number(int max_number) {
        this.max_number = max_number;
    }

    public ArrayList<CartGiftGroup> getGift_goods() {
        return gift_goods;
    }

    public void setGift_goods(ArrayList<CartGiftGroup> gift_goods) {
        this.gift_goods = gift_goods;
    }

    public int getIs_hit() {
        return is_hit;
    }

    public void setIs_hit(int is_hit) {
        this.is_hit = is_hit;
    }


    /**
     * One group of gifts with its own condition text and toast text; its activity_id is a separate
     * field from the response-level activity_id, so the two may hold different values.
     */
    public static class CartGiftGroup extends CartBaseBean {

        private String activity_id;
        private String condition_text;
        private int is_hit;
        private String toast_text;
        private ArrayList<CartGiftItem> item_list;

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getCondition_text() {
            return condition_text;
        }

        public void setCondition_text(String condition_text) {
            this.condition_text = condition_text;
        }

        public int getIs_hit() {
            return is_hit;
        }

        public void setIs_hit(int is_hit) {
            this.is_hit = is_hit;
        }

        public ArrayList<CartGiftItem> getItem_list() {
            return item_list;
        }

        public void setItem_list(ArrayList<CartGiftItem> item_list) {
            this.item_list = item_list;
        }

        public String getToast_text() {
            return toast_text;
        }

        public void setToast_text(String toast_text) {
            this.toast_text = toast_text;
        }
    }

    /**
     * One gift item with stock, price and quantity limits. sale_min_num and sale_max_num are never
     * checked against number, so the setters can store a number outside that range, for example a
     * number of 5 with a sale_max_num of 3.
     */
    public static class CartGiftItem extends CartBaseBean {

        private String activity_level;
        private int sale_max_num;
        private int sale_min_num;
        private int number;
        private String sku_uid;
        private String item_uid;
        private String item_name;
        private String icon_url;
        /**
         * The price is kept as text, so any comparison or sum needs parsing first.
         */
        private String market_price;
        private String stock_code;
        private String sku_snapshot;
        private int status;
        private String trade_type;
        /**
         * Declared as List rather than ArrayList, so Java serialization of this item succeeds only
         * when the list instance passed to the setter is itself serializable.
         */
        private List<SkuSpecList> sku_spec_list;// 规格
        private String item_type;
        private String sku_radix;
        private String sku_id;
        private String item_id;
        private String gift_id;
        /**
         * This selection flag is a String while status and is_hit are ints, so each flag has to be
         * tested by its own type, and this one by text equality.
         */
        private String is_selected;
        private String ba_user_id;

        private String cart_item_uid;
        /**
         * Under JavaBeans naming, the isEdit() and setEdit() pair forms a property called "edit".
         * A tool that binds by accessor sees "edit", and one that binds by field sees "isEdit".
         * The value starts false.
         */
        private boolean isEdit;

        public String getActivity_level() {
            return activity_level;
        }

        public void setActivity_level(String activity_level) {
            this.activity_level = activity_level;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public int getSale_min_num() {
            return sale_min_num;
        }

        public void setSale_min_num(int sale_min_num) {
            this.sale_min_num = sale_min_num;
        }

        public int getSale_max_num() {
            return sale_max_num;
        }

        public void setSale_max_num(int sale_max_num) {
            this.sale_max_num = sale_max_num;
        }

        public List<SkuSpecList> getSku_spec_list() {
            return sku_spec_list;
        }

        public void setSku_spec_list(List<SkuSpecList> sku_spec_list) {
            this.sku_spec_list = sku_spec_list;
        }

        public String getItem_type() {
            return item_type;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(String trade_type) {
            this.trade_type = trade_type;
        }

        public String getSku_radix() {
            return sku_radix;
        }

        public void setSku_radix(String sku_radix) {
            this.sku_radix = sku_radix;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public String getSku_snapshot() {
            return sku_snapshot;
        }

        public void setSku_snapshot(String sku_snapshot) {
            this.sku_snapshot = sku_snapshot;
        }

        public String getCart_item_uid() {
            return cart_item_uid;
        }

        public void setCart_item_uid(String cart_item_uid) {
            this.cart_item_uid = cart_item_uid;
        }

        public String getSku_uid() {
            return sku_uid;
        }

        public void setSku_uid(String sku_uid) {
            this.sku_uid = sku_uid;
        }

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

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(String is_selected) {
            this.is_selected = is_selected;
        }

        public String getBa_user_id() {
            return ba_user_id;
        }

        public void setBa_user_id(String ba_user_id) {
            this.ba_user_id = ba_user_id;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getStock_code() {
            return stock_code;
        }

        public void setStock_code(String stock_code) {
            this.stock_code = stock_code;
        }

    }

    /**
     * Holds one name and values pair as two plain Strings with no parsing, so a caller shows or
     * splits the values text itself.
     */
    public static class SkuSpecList extends CartBaseBean {

        private String name;
        private String values;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValues() {
            return values;
        }

        public void setValues(String values) {
            this.values = values;
        }
    }
}
