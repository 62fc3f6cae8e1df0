/*
 * Gson-mapped item entry inside a comment, holding its identifier, name, status, price ranges,
 * stock and rating figures. Gson fills the snake_case fields directly by reflection, and the
 * camelCase getters and setters only expose them to code.
 */
package com.a5.mobile.lib.network.datamodellib.identification.bean;

import com.google.gson.annotations.SerializedName;

public class IdentificationCommentItemBean {
    @SerializedName("item_uid")
    private String item_uid;        //商品sku_code
    @SerializedName("item_short_name")
    private String item_short_name;        //商品简称
    @SerializedName("status")
    private int status;        //商品状态
    /**
     * min_price and max_price form a price range held as whole numbers in long. No scaling is
     * applied here, so the unit is whatever the server sends.
     */
    @SerializedName("min_price")
    private long min_price;        //商品最小价格
    @SerializedName("max_price")
    private long max_price;        //商品最大价格
    @SerializedName("item_pic_url")
    private String item_pic_url;        //商品图片
    @SerializedName("stock_num")
    private long stock_num;        //库存数量
    /**
     * min_vip_price and max_vip_price form a second range in the same unit as the regular prices.
     */
    @SerializedName("min_vip_price")
    private long min_vip_price;        //vip价格
    @SerializedName("max_vip_price")
    private long max_vip_price;        //vip价格
    @SerializedName("item_score_num")
    private long item_score_num;        //有多少人评分
    @SerializedName("item_focus_num")
    private long item_focus_num;        //有多少人关注
    /**
     * item_score is a float read from "item_score" and is separate from the int score read from
     * "score". Each is filled only from its own key and defaults to 0 when that key is missing.
     */
    @SerializedName("item_score")
    private float item_score;        //用户打星级
    @SerializedName("score")
    private int score;

    public long getItemScoreNum() {
        return item_score_num;
    }

    public void setItemScoreNum(long item_score_num) {
        this.item_score_num = item_score_num;
    }

    public long getItemFocusNum() {
        return item_focus_num;
    }

    public void setItemFocusNum(long item_focus_num) {
        this.item_focus_num = item_focus_num;
    }

    public float getItemScore() {
        return item_score;
    }

    public void setItemScore(float item_score) {
        this.item_score = item_score;
    }

    public String getItemUid() {
        return item_uid;
    }

    public void setItemUid(String item_uid) {
        this.item_uid = item_uid;
    }

    public String getItemShortName() {
        return item_short_name;
    }

    public void setItemShortName(String item_short_name) {
        this.item_short_name = item_short_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getMinPrice() {
        return min_price;
    }

    public void setMinPrice(long min_price) {
        this.min_price = min_price;
    }

    public long getMaxPrice() {
        return max_price;
    }

    public void setMaxPrice(long max_price) {
        this.max_price = max_price;
    }

    public String getItemPicUrl() {
        return item_pic_url;
    }

    public void setItemPicUrl(String item_pic_url) {
        this.item_pic_url = item_pic_url;
    }

    public long getStockNum() {
        return stock_num;
    }

    public void setStockNum(long stock_num) {
        this.stock_num = stock_num;
    }

    public long getMinVipPrice() {
        return min_vip_price;
    }

    public void setMinVipPrice(long min_vip_price) {
        this.min_vip_price = min_vip_price;
    }

    public long getMaxVipPrice() {
        return max_vip_price;
    }

    public void setMaxVipPrice(long max_vip_price) {
        this.max_vip_price = max_vip_price;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
