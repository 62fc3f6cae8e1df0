/*
 * Serializable bean for one entry of the form-group list, used as the element type of
 * GrouponOrderListResponse. It holds only fields and accessor pairs, with no checks or
 * conversions. Java serialization of an item also writes its nested property object and lists,
 * including interested_group_list, which can hold further items of this same class.
 */
package com.a5.mobile.lib.network.datamodellib.user.groupon;

import java.io.Serializable;
import java.util.List;

public class GrouponOrderListItem implements Serializable {
    private String form_group_uid;
    private String form_group_sn;
    /**
     * Nested GrouponOrderProperty with the share image, title and content, two int settings and
     * the original item and SKU uids. It is null if the response leaves it out, because no default
     * is assigned.
     */
    private GrouponOrderProperty form_group_property;
    /**
     * List of GrouponOrderMemberList entries. It stays null when absent, and the getter returns
     * this same list reference, so a caller that changes the list changes this item.
     */
    private List<GrouponOrderMemberList> form_grouper_list;
    /**
     * Self-referential list of GrouponOrderListItem. Each entry can carry its own
     * interested_group_list, so the data forms a tree rather than a flat list.
     */
    private List<GrouponOrderListItem> interested_group_list;
    /**
     * start_time and end_time are raw longs. No unit conversion or range check happens here.
     */
    private long start_time;
    private long end_time;
    private int status;
    /**
     * Plain int that stays 0 when the response omits it, so a missing value cannot be told apart
     * from a real 0.
     */
    private int rest_num;
    private String item_name;
    private String item_uid;
    private String item_url;
    /**
     * The three prices are longs with no decimal part. Any scaling or formatting for display is
     * left to callers.
     */
    private long market_price;
    private long origin_market_price;
    private long promotion_price;
    private int origin_item_status;
    private String sku_uid;
    /**
     * The SKU property entries are SkuPropertyList objects kept in a list, alongside sku_uid.
     * Nothing here ties the two together.
     */
    private List<SkuPropertyList> sku_property_list;
    private String order_uid;
    /**
     * Int code stored as received. Like status and origin_item_status, its values are not
     * interpreted in this class.
     */
    private int apply_status;

    public String getForm_group_uid() {
        return form_group_uid;
    }

    public void setForm_group_uid(String form_group_uid) {
        this.form_group_uid = form_group_uid;
    }

    public String getForm_group_sn() {
        return form_group_sn;
    }

    public void setForm_group_sn(String form_group_sn) {
        this.form_group_sn = form_group_sn;
    }

    public GrouponOrderProperty getForm_group_property() {
        return form_group_property;
    }

    public void setForm_group_property(GrouponOrderProperty form_group_property) {
        this.form_group_property = form_group_property;
    }

    public List<GrouponOrderMemberList> getForm_grouper_list() {
        return form_grouper_list;
    }

    public void setForm_grouper_list(List<GrouponOrderMemberList> form_grouper_list) {
        this.form_grouper_list = form_grouper_list;
    }

    public List<GrouponOrderListItem> getInterested_group_list() {
        return interested_group_list;
    }

    public void setInterested_group_list(List<GrouponOrderListItem> interested_group_list) {
        this.interested_group_list = interested_group_list;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRest_num() {
        return rest_num;
    }

    public void setRest_num(int rest_num) {
        this.rest_num = rest_num;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public long getMarket_price() {
        return market_price;
    }

    public void setMarket_price(long market_price) {
        this.market_price = market_price;
    }

    public long getOrigin_market_price() {
        return origin_market_price;
    }

    public void setOrigin_market_price(long origin_market_price) {
        this.origin_market_price = origin_market_price;
    }

    public long getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(long promotion_price) {
        this.promotion_price = promotion_price;
    }

    public int getOrigin_item_status() {
        return origin_item_status;
    }

    public void setOrigin_item_status(int origin_item_status) {
        this.origin_item_status = origin_item_status;
    }

    public String getSku_uid() {
        return sku_uid;
    }

    public void setSku_uid(String sku_uid) {
        this.sku_uid = sku_uid;
    }

    public List<SkuPropertyList> getSku_property_list() {
        return sku_property_list;
    }

    public void setSku_property_list(List<SkuPropertyList> sku_property_list) {
        this.sku_property_list = sku_property_list;
    }

    public String getOrder_uid() {
        return order_uid;
    }

    public void setOrder_uid(String order_uid) {
        this.order_uid = order_uid;
    }

    public int getApply_status() {
        return apply_status;
    }

    public void setApply_status(int apply_status) {
        this.apply_status = apply_status;
    }
}
