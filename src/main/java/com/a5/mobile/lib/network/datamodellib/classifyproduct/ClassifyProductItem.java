/*
 * Serializable model of one product in a classification result, holding ids, names, a sale window,
 * stock and purchase limits, status and trade type, several price ranges, score figures and
 * promotional text. It also holds one flag, isProductClassifyVIPBannerVisible, which only its
 * initializer, the constructors and its setter assign. The three score fields carry
 * @SerializedName, so Gson reads them from the item_score, item_score_num and item_focus_num keys
 * rather than from their Java names. Apart from the constructors, every method is a plain getter
 * or setter with no checks.
 */
package com.a5.mobile.lib.network.datamodellib.classifyproduct;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ClassifyProductItem implements Serializable {
    /**
     * Numeric id held as a long; item_uid below is a separate String, and no code here links the
     * two.
     */
    private long item_id;
    private String item_uid;
    private String item_brief;

    private String item_long_name;
    private String item_short_name;
    private long seller_id;
    private long category_id;
    private int item_type;
    private String over_image_url;
    /**
     * sale_begin and sale_end are raw longs with no ordering check, so a setter accepts an end
     * earlier than the begin.
     */
    private long sale_begin;
    private long sale_end;

    /**
     * Stock is an int that is never clamped, so a negative value set here is returned as is.
     */
    private int stock_num;

    /**
     * These primitive counts and codes default to 0 when never set, so a real 0 cannot be told
     * apart from a missing value.
     */
    private int sale_min_num;
    private int sale_max_num;
    private int status;
    private int trade_type;

    /**
     * Price bounds are longs set independently; nothing keeps min_price at or below max_price, or
     * the market pair in order.
     */
    private long max_price;
    private long min_price;
    private long min_market_price;
    private long max_market_price;
    private String sale_point;
    private String corner_icon_url;

    private String item_name;


    @SerializedName("item_score")
    private float itemScore;
    /**
     * Mapped from item_score_num; the Java name can change freely while the annotation stays.
     */
    @SerializedName("item_score_num")
    private int itemScoreNum;
    /**
     * Mapped from item_focus_num; like the two fields above, it defaults to 0 when the key is
     * absent.
     */
    @SerializedName("item_focus_num")
    private int itemFocusNum;

    private String radix_content;
    private String gift_brief;

    /**
     * Stays null when never set, and getPromotions then returns that null rather than an empty
     * list.
     */
    private List<String> promotions;
    private String specials;

    /**
     * App prices are Strings while the neighbouring vip prices are longs, so callers must parse
     * these before any numeric comparison.
     */
    private String min_app_price;
    private String max_app_price;
    private long min_vip_price;
    private long max_vip_price;
    private String trade_type_name;

    /**
     * Unlike the other fields, this one gets an explicit starting value, and both constructors
     * assign it again.
     */
    private boolean isProductClassifyVIPBannerVisible = false;

    /**
     * Sets only the banner flag; every other field keeps its default of 0, 0.0, false or null.
     */
    public ClassifyProductItem(boolean showVIPBanner) {
        isProductClassifyVIPBannerVisible = showVIPBanner;
    }

    /**
     * No-arg constructor, which Gson uses when one exists, so instances it builds start with the
     * banner flag false.
     */
    public ClassifyProductItem() {
        isProductClassifyVIPBannerVisible = false;
    }

    /**
     * item_name is stored apart from item_long_name and item_short_name, and no getter falls back
     * from one to another.
     */
    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    /**
     * Returns 0.0f when no score was set, the same value as a real zero score.
     */
    public float getItemScore() {
        return itemScore;
    }

    public void setItemScore(float itemScore) {
        this.itemScore = itemScore;
    }

    public int getItemScoreNum() {
        return itemScoreNum;
    }

    public void setItemScoreNum(int itemScoreNum) {
        this.itemScoreNum = itemScoreNum;
    }

    public int getItemFocusNum() {
        return itemFocusNum;
    }

    public void setItemFocusNum(int itemFocusNum) {
        this.itemFocusNum = itemFocusNum;
    }

    public String getSpecials() {
        return specials;
    }

    public void setSpecials(String specials) {
        this.specials = specials;
    }

    public void setPromotions(List<String> promotions) {
        this.promotions = promotions;
    }

    public List<String> getPromotions() {
        return promotions;
    }

    public String getRadix_content() {
        return radix_content;
    }

    public void setRadix_content(String radix_content) {
        this.radix_content = radix_content;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public void setItem_brief(String item_brief) {
        this.item_brief = item_brief;
    }

    public void setSeller_id(long seller_id) {
        this.seller_id = seller_id;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setOver_image_url(String over_image_url) {
        this.over_image_url = over_image_url;
    }

    public void setSale_begin(long sale_begin) {
        this.sale_begin = sale_begin;
    }

    public void setSale_end(long sale_end) {
        this.sale_end = sale_end;
    }

    public void setSale_min_num(int sale_min_num) {
        this.sale_min_num = sale_min_num;
    }

    public void setSale_max_num(int sale_max_num) {
        this.sale_max_num = sale_max_num;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    public void setItem_long_name(String item_long_name) {
        this.item_long_name = item_long_name;
    }

    public void setItem_short_name(String item_short_name) {
        this.item_short_name = item_short_name;
    }

    public void setSale_point(String sale_point) {
        this.sale_point = sale_point;
    }

    public void setMin_market_price(long min_market_price) {
        this.min_market_price = min_market_price;
    }

    public void setMax_market_price(long max_market_price) {
        this.max_market_price = max_market_price;
    }

    public void setMin_price(long min_price) {
        this.min_price = min_price;
    }

    public void setMax_price(long max_price) {
        this.max_price = max_price;
    }

    public void setCorner_icon_url(String corner_icon_url) {
        this.corner_icon_url = corner_icon_url;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public long getItem_id() {
        return item_id;
    }

    public String getItem_brief() {
        return item_brief;
    }

    public long getSeller_id() {
        return seller_id;
    }

    public long getCategory_id() {
        return category_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public String getOver_image_url() {
        return over_image_url;
    }

    public long getSale_begin() {
        return sale_begin;
    }

    public long getSale_end() {
        return sale_end;
    }

    public int getSale_min_num() {
        return sale_min_num;
    }

    public int getSale_max_num() {
        return sale_max_num;
    }


    public int getStatus() {
        return status;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public String getItem_long_name() {
        return item_long_name;
    }

    public String getItem_short_name() {
        return item_short_name;
    }

    public String getSale_point() {
        return sale_point;
    }

    public long getMin_market_price() {
        return min_market_price;
    }

    public long getMax_market_price() {
        return max_market_price;
    }

    public long getMin_price() {
        return min_price;
    }

    public long getMax_price() {
        return max_price;
    }

    public String getCorner_icon_url() {
        return corner_icon_url;
    }

    public String getGift_brief() {
        return gift_brief;
    }

    public void setGift_brief(String gift_brief) {
        this.gift_brief = gift_brief;
    }

    public String getMin_app_price() {
        return min_app_price;
    }

    public void setMin_app_price(String min_app_price) {
        this.min_app_price = min_app_price;
    }

    public String getMax_app_price() {
        return max_app_price;
    }

    public void setMax_app_price(String max_app_price) {
        this.max_app_price = max_app_price;
    }

    public long getMin_vip_price() {
        return min_vip_price;
    }

    public void setMin_vip_price(long min_vip_price) {
        this.min_vip_price = min_vip_price;
    }

    public long getMax_vip_price() {
        return max_vip_price;
    }

    public void setMax_vip_price(long max_vip_price) {
        this.max_vip_price = max_vip_price;
    }

    public String getTrade_type_name() {
        return trade_type_name;
    }

    public void setTrade_type_name(String trade_type_name) {
        this.trade_type_name = trade_type_name;
    }

    /**
     * Returns the stored stock unchanged; no check keeps it within sale_min_num or sale_max_num.
     */
    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    /**
     * The getter shares the field's name, which compiles because Java keeps methods and fields in
     * separate namespaces.
     */
    public boolean isProductClassifyVIPBannerVisible() {
        return isProductClassifyVIPBannerVisible;
    }

    /**
     * The setter name drops the is prefix, the bean-style pairing for a boolean
     * isProductClassifyVIPBannerVisible property.
     */
    public void setProductClassifyVIPBannerVisible(boolean productClassifyVIPBannerVisible) {
        isProductClassifyVIPBannerVisible = productClassifyVIPBannerVisible;
    }
}
