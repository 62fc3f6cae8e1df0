/*
 * Gson-mapped model for one goods entry in a content block: names, images, several price ranges,
 * group-buy details, promotion text, status and stock. Gson sets the private fields from the
 * annotated JSON keys, and the getters and setters only read and write them, with no checks or
 * conversions. Missing number keys leave 0 and missing text, array or list keys leave null, so a
 * caller cannot tell an absent price from a zero one.
 */
package com.a5.mobile.lib.network.datamodellib.tms.tmsdata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Inherits the trace id, target link and content id from TMSBaseBean, so one JSON object fills
 * both levels.
 */
public class TMSGoodsBean extends TMSBaseBean implements Serializable {
    /**
     * 标题
     */
    @SerializedName(value = "item_name")
    private String name;

    /**
     * 副标题
     */
    @SerializedName(value = "second_name")
    private String secondName;

    /**
     * 图片url
     */
    @SerializedName(value = "image_url")
    private String imageUrl;

    /**
     * 最大销售价
     */
    @SerializedName(value = "max_price")
    private long maxPrice;

    /**
     * 最小销售价
     */
    @SerializedName(value = "min_price")
    private long minPrice;


    /**
     * 交易类型名称
     */
    @SerializedName(value = "trade_type_name")
    private String trade_type_name;
    /**
     * Holds the "radix_content" value as raw text; nothing here parses or checks it.
     */
    @SerializedName(value = "radix_content")
    private String radix_content;

    /**
     * 特殊活动信息
     */
    @SerializedName(value = "specials")
    private String specials;

    /**
     * 拼团商品
     */
    @SerializedName(value = "is_group")
    private String isGroup;

    /**
     * 几人团
     */

    @SerializedName(value = "group_person_num")
    private int groupPersonNum;

    /**
     * 商品id
     */

    @SerializedName(value = "item_uid")
    private String itemUid;

    /**
     * 拼团id
     */

    @SerializedName(value = "form_group_uid")
    private String formGroupUid;

    /**
     * 背景色
     */

    @SerializedName(value = "bgColor")
    private String bgColor;

    /**
     * Read as a float, so a JSON number such as 1.5 keeps its fraction; when the key is absent it
     * stays 0.
     */
    @SerializedName(value = "height")
    private float height;

    /**
     * 商品头图
     **/
    @SerializedName(value = "item_head_img")
    private String itemHeadImg;
    /**
     * 展示类型
     */
    @SerializedName(value = "view_type")
    private int viewType;

    /**
     * 商品最低零售价
     */
    @SerializedName(value = "min_market_price")
    private long minMarketPrice;

    /**
     * 商品最高零售价
     */
    @SerializedName(value = "max_market_price")
    private long maxMarketPrice;

    /**
     * 商品推广语
     */
    @SerializedName(value = "sale_point")
    private String salePoint;

    /**
     * 简短商品名称
     */
    @SerializedName(value = "item_short_name")
    private String itemShortName;
    /**
     * 促销前价格
     */
    @SerializedName(value = "origin_promotion_price")
    private long originPromotionPrice;
    /**
     * Read from "promotion_price" and, like the other long prices, it defaults to 0 when absent. A
     * fractional JSON number here makes the Gson parse fail rather than round.
     */
    @SerializedName(value = "promotion_price")
    private long promotionPrice;

    /**
     * 商品角标图标
     */
    @SerializedName(value = "corner_icon_url")
    private String cornerIconUrl;

    /**
     * 商品促销信息
     */
    @SerializedName(value = "promotions")
    private String[] promotions;

    /**
     * 赠品信息
     */
    @SerializedName(value = "gift_brief")
    private String gift_brief;

    /**
     * APP最低价
     */
    @SerializedName(value = "min_app_price")
    private String min_app_price;

    /**
     * APP最高价
     */
    @SerializedName(value = "max_app_price")
    private String max_app_price;

    /**
     * VIP最低价
     */
    @SerializedName(value = "min_vip_price")
    private long min_vip_price;

    /**
     * VIP最高价
     */
    @SerializedName(value = "max_vip_price")
    private long max_vip_price;

    /**
     * 商品状态
     */
    @SerializedName(value = "status")
    private int status;

    /**
     * 库存
     */
    @SerializedName(value = "stock_num")
    private int stock_num;

    /**
     * Returns the special-offer text exactly as received, or null when the key is missing.
     */
    public String getSpecials() {
        return specials;
    }

    public void setSpecials(String specials) {
        this.specials = specials;
    }

    public String getRadix_content() {
        return radix_content;
    }

    public void setRadix_content(String radix_content) {
        this.radix_content = radix_content;
    }


    public String getTrade_type_name() {
        return trade_type_name;
    }

    public void setTrade_type_name(String trade_type_name) {
        this.trade_type_name = trade_type_name;
    }



    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    /**
     * minPrice and maxPrice are filled independently from "min_price" and "max_price". Nothing
     * here enforces minPrice <= maxPrice, so code that shows a range should not assume that order.
     */
    public long getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(long minPrice) {
        this.minPrice = minPrice;
    }

    public long getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(long maxPrice) {
        this.maxPrice = maxPrice;
    }

    /**
     * isGroup is text, not a boolean, so callers must compare its string value; it is null when
     * the key is absent.
     */
    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    /**
     * An int, so 0 is the value whenever "group_person_num" is missing.
     */
    public int getGroupPersonNum() {
        return groupPersonNum;
    }

    public void setGroupPersonNum(int groupPersonNum) {
        this.groupPersonNum = groupPersonNum;
    }


    public String getItemUid() {
        return itemUid;
    }

    public void setItemUid(String itemUid) {
        this.itemUid = itemUid;
    }

    /**
     * Read from "form_group_uid" and stays null for entries without that key.
     */
    public String getFormGroupUid() {
        return formGroupUid;
    }

    public void setFormGroupUid(String formGroupUid) {
        this.formGroupUid = formGroupUid;
    }


    /**
     * The color stays the raw string from "bgColor". This class does not parse it, so a malformed
     * value only shows up where it is used.
     */
    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }


    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getItemHeadImg() {
        return itemHeadImg;
    }

    public void setItemHeadImg(String itemHeadImg) {
        this.itemHeadImg = itemHeadImg;
    }

    /**
     * viewType is 0 both when the key is absent and when the server sends 0, so 0 cannot mark a
     * missing value.
     */
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The market price range sits beside the sale range in minPrice and maxPrice. They are
     * separate fields, and nothing here derives one from the other.
     */
    public long getMinMarketPrice() {
        return minMarketPrice;
    }

    public void setMinMarketPrice(long minMarketPrice) {
        this.minMarketPrice = minMarketPrice;
    }

    public long getMaxMarketPrice() {
        return maxMarketPrice;
    }

    public void setMaxMarketPrice(long maxMarketPrice) {
        this.maxMarketPrice = maxMarketPrice;
    }

    public String getSalePoint() {
        return salePoint;
    }

    public void setSalePoint(String salePoint) {
        this.salePoint = salePoint;
    }

    public String getItemShortName() {
        return itemShortName;
    }

    public void setItemShortName(String itemShortName) {
        this.itemShortName = itemShortName;
    }

    /**
     * originPromotionPrice and promotionPrice come as a pair from separate keys; no method in this
     * class computes a discount from them.
     */
    public long getOriginPromotionPrice() {
        return originPromotionPrice;
    }

    public void setOriginPromotionPrice(long originPromotionPrice) {
        this.originPromotionPrice = originPromotionPrice;
    }

    public long getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(long promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getCornerIconUrl() {
        return cornerIconUrl;
    }

    public void setCornerIconUrl(String cornerIconUrl) {
        this.cornerIconUrl = cornerIconUrl;
    }

    /**
     * Returns the array itself, not a copy, so changing its elements changes this bean. It is null
     * when "promotions" is missing or is JSON null.
     */
    public String[] getPromotions() {
        return promotions;
    }

    /**
     * Stores the given array reference without copying it.
     */
    public void setPromotions(String[] promotions) {
        this.promotions = promotions;
    }

    public String getGift_brief() {
        return gift_brief;
    }

    public void setGift_brief(String gift_brief) {
        this.gift_brief = gift_brief;
    }

    /**
     * Unlike the long price fields, the app prices are strings, so a caller must parse them before
     * any arithmetic. For example, "199" needs Long.parseLong, and absent keys give null.
     */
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

    /**
     * The VIP prices are longs again and default to 0 when missing.
     */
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

    /**
     * status and stock_num are plain ints. This class gives no meaning to particular status codes
     * and does not stop a negative stock from being stored.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }
}
