/*
 * Holds one brand goods item as read from a response: identifiers, names, trade type, price range,
 * sale window, stock and display fields, with plain accessors. Field names match the JSON keys,
 * except image_url, which Gson's @SerializedName reads from over_image_url. When Gson parses the
 * response, keys that are absent leave their field at the Java default: 0 for numbers, null for
 * strings and the array.
 */
package com.a5.mobile.lib.network.datamodellib.brand;

import com.google.gson.annotations.SerializedName;
import com.lorrevo.network.annotations.UnProguard;

@UnProguard
public class BrandGoodsBean {
    private String item_uid;
    private int stock_num;
    private String category_id;
    private String item_id;
    private String seller_id;
    private String item_short_name;
    private String item_long_name;
    private String sale_point;
    /**
     * trade_type is an int here, while BrandBiz and CartCenter send trade_type as string query
     * values; trade_type_name is a separate text field, and nothing here keeps the two in step.
     */
    private int trade_type;
    private String trade_type_name;
    private String item_brief;
    /**
     * Prices are whole longs kept as minimum and maximum pairs, plus one VIP minimum; nothing here
     * checks that a minimum is at most its maximum.
     */
    private long min_price;
    private long max_price;
    private long min_vip_price;
    private long min_market_price;
    private long max_market_price;
    /**
     * Gson fills this field from the JSON key over_image_url, so a key named image_url in a
     * response is not read into it, even though the accessors use the field name.
     */
    @SerializedName(value = "over_image_url")
    private String image_url;
    private int item_type;
    /**
     * sale_begin, sale_end and sale_remain_time are stored independently as received; no accessor
     * derives the remaining time from the other two.
     */
    private long sale_begin;
    private long sale_end;
    private long sale_remain_time;
    /**
     * sale_min_num is stored as given, and no method here checks it against stock_num.
     */
    private int sale_min_num;
    /**
     * status and item_type are raw ints whose values are not interpreted anywhere in this class.
     */
    private int status;
    private String[] promotions;
    private String corner_icon_url;
    private String specials;
    private String radix_content;

    public String getCorner_icon_url() {
        return corner_icon_url;
    }

    public String getRadix_content() {
        return radix_content;
    }

    public String getSpecials() {
        return specials;
    }

    public void setSpecials(String specials) {
        this.specials = specials;
    }

    public long getMin_vip_price() {
        return min_vip_price;
    }

    public void setMin_vip_price(long min_vip_price) {
        this.min_vip_price = min_vip_price;
    }

    public void setCorner_icon_url(String corner_icon_url) {
        this.corner_icon_url = corner_icon_url;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to its elements change this
     * bean's promotions.
     */
    public String[] getPromotions() {
        return promotions;
    }

    /**
     * Reads the same field as getSale_point; both getters return sale_point, and only
     * setSale_point writes it.
     */
    public String getSalePoint() {
        return sale_point;
    }

    /**
     * Keeps the caller's array reference rather than a copy.
     */
    public void setPromotions(String[] promotions) {
        this.promotions = promotions;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_brief() {
        return item_brief;
    }

    public void setItem_brief(String item_brief) {
        this.item_brief = item_brief;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public long getSale_begin() {
        return sale_begin;
    }

    public void setSale_begin(long sale_begin) {
        this.sale_begin = sale_begin;
    }

    public long getSale_end() {
        return sale_end;
    }

    public void setSale_end(long sale_end) {
        this.sale_end = sale_end;
    }

    public int getSale_min_num() {
        return sale_min_num;
    }

    public void setSale_min_num(int sale_min_num) {
        this.sale_min_num = sale_min_num;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public long getSale_remain_time() {
        return sale_remain_time;
    }

    public void setSale_remain_time(long sale_remain_time) {
        this.sale_remain_time = sale_remain_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    public String getItem_long_name() {
        return item_long_name;
    }

    public void setItem_long_name(String item_long_name) {
        this.item_long_name = item_long_name;
    }

    public String getItem_short_name() {
        return item_short_name;
    }

    public void setItem_short_name(String item_short_name) {
        this.item_short_name = item_short_name;
    }

    public String getSale_point() {
        return sale_point;
    }

    public void setSale_point(String sale_point) {
        this.sale_point = sale_point;
    }

    public long getMin_market_price() {
        return min_market_price;
    }

    public void setMin_market_price(long min_market_price) {
        this.min_market_price = min_market_price;
    }

    public long getMax_market_price() {
        return max_market_price;
    }

    public void setMax_market_price(long max_market_price) {
        this.max_market_price = max_market_price;
    }

    public long getMin_price() {
        return min_price;
    }

    public void setMin_price(long min_price) {
        this.min_price = min_price;
    }

    public long getMax_price() {
        return max_price;
    }

    public void setMax_price(long max_price) {
        this.max_price = max_price;
    }

    public String getTrade_type_name() {
        return trade_type_name;
    }

    public void setTrade_type_name(String trade_type_name) {
        this.trade_type_name = trade_type_name;
    }

    public void setRadix_content(String radix_content) {
        this.radix_content = radix_content;
    }
}
