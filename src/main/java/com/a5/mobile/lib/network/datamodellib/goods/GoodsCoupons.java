/*
 * Gson model of one coupon as shown on a goods page: ids, display texts, integer flags and the
 * amount. It carries no serialization annotations, so the JSON keys must match the field names
 * exactly. Unlike Goods and GoodsCrush it does not implement Serializable, so anything that needs
 * Java serialization has to carry it in another form.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import com.lorrevo.network.annotations.UnProguard;

@UnProguard
public class GoodsCoupons {
    private String activity_id;
    private String item_group_id;
    private String receiver_id;
    private String coupon_name;
    private String content;
    private String coupon_date_desc;
    private String granted_button_text;
    private int coupon_type;
    /**
     * Kept as an int rather than boolean; showCouponName converts it.
     */
    private int show_coupon_name;
    /**
     * Integer flag read and written as is; no boolean helper exists for it.
     */
    private int is_app_exclusive;
    /**
     * Numeric amount as an int, kept beside discount_amount_text, which holds the string form
     * supplied with the response.
     */
    private int discount_amount;
    private String discount_amount_text;
    /**
     * Raw status code with no helper attached; any mapping to meaning lives with the callers.
     */
    private int status;
    private String desc;
    /**
     * Read as an int, so a fractional or out-of-range value in the JSON would fail to parse.
     */
    private int user_limit;
    private String coupon_id;
    /**
     * Same key name that GoodsBiz.useCoupon posts to activate a coupon by code.
     */
    private String coupon_code;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIs_app_exclusive() {
        return is_app_exclusive;
    }

    public void setIs_app_exclusive(int is_app_exclusive) {
        this.is_app_exclusive = is_app_exclusive;
    }

    public int getUser_limit() {
        return user_limit;
    }

    public void setUser_limit(int user_limit) {
        this.user_limit = user_limit;
    }

    /**
     * Only the value 1 counts as true. A missing key (0), 2 or -1 all return false, so a new
     * server value would hide the name.
     */
    public boolean showCouponName() {
        return show_coupon_name == 1;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }

    public int getShow_coupon_name() {
        return show_coupon_name;
    }

    public void setShow_coupon_name(int show_coupon_name) {
        this.show_coupon_name = show_coupon_name;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getItem_group_id() {
        return item_group_id;
    }

    public void setItem_group_id(String item_group_id) {
        this.item_group_id = item_group_id;
    }

    public String getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(int discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getDiscount_amount_text() {
        return discount_amount_text;
    }

    public void setDiscount_amount_text(String discount_amount_text) {
        this.discount_amount_text = discount_amount_text;
    }

    public String getCoupon_date_desc() {
        return coupon_date_desc;
    }

    public void setCoupon_date_desc(String coupon_date_desc) {
        this.coupon_date_desc = coupon_date_desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGranted_button_text() {
        return granted_button_text;
    }

    public void setGranted_button_text(String granted_button_text) {
        this.granted_button_text = granted_button_text;
    }
}
