/*
 * Serializable holder for the group-specific part of a group-buy item, reached through
 * GroupBuyDetail.getItem_extra_info. It holds the group's uid, serial, time window, two status
 * codes and remaining count. It also holds a GroupBuyProperty with share and origin data and a
 * list of GroupBuyMember entries. Item fields such as name, uid and prices are repeated here
 * alongside GroupBuyDetail's own, and the two copies are stored independently, with nothing in
 * either class linking them.
 */
package com.a5.mobile.lib.network.datamodellib.groupbuy;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团详情额外信息实体类
 */
@UnProguard
public class GroupBuyDetailExtra implements Serializable {

    private String form_group_uid;
    private String form_group_sn;
    /**
     * The window bounds are stored exactly as set; the class does not order them or compare them
     * to the current time.
     */
    private long start_time;
    private long end_time;
    /**
     * status and apply_status are separate int codes, and no constants for them are defined here.
     */
    private int status;
    private int apply_status;
    private GroupBuyProperty form_group_property;
    /**
     * A plain int count that is never changed by anything in this class.
     */
    private int rest_num;
    private String item_name;
    private String item_uid;
    private String item_url;
    private int market_price;
    private int promotion_price;
    private String sku_uid;
    /**
     * The origin_ fields sit beside market_price and promotion_price and are held apart from them;
     * none is computed from another.
     */
    private int origin_item_status;
    private int origin_market_price;
    /**
     * Null until set; an empty list and a null list are different states here.
     */
    private List<GroupBuyMember> form_grouper_list;
    private String ws_key;
    private String form_group_share_url;

    public String getWs_key() {
        return ws_key;
    }

    public void setWs_key(String ws_key) {
        this.ws_key = ws_key;
    }

    public String getForm_group_share_url() {
        return form_group_share_url;
    }

    public void setForm_group_share_url(String form_group_share_url) {
        this.form_group_share_url = form_group_share_url;
    }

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

    /**
     * Returns the stored list reference itself, so changes made through it alter this object.
     */
    public List<GroupBuyMember> getForm_grouper_list() {
        return form_grouper_list;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setForm_grouper_list(List<GroupBuyMember> form_grouper_list) {
        this.form_grouper_list = form_grouper_list;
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

    public int getApply_status() {
        return apply_status;
    }

    public void setApply_status(int apply_status) {
        this.apply_status = apply_status;
    }

    public GroupBuyProperty getForm_group_property() {
        return form_group_property;
    }

    public void setForm_group_property(GroupBuyProperty form_group_property) {
        this.form_group_property = form_group_property;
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

    public int getMarket_price() {
        return market_price;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public int getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(int promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getSku_uid() {
        return sku_uid;
    }

    public void setSku_uid(String sku_uid) {
        this.sku_uid = sku_uid;
    }

    public int getOrigin_item_status() {
        return origin_item_status;
    }

    public void setOrigin_item_status(int origin_item_status) {
        this.origin_item_status = origin_item_status;
    }

    public int getOrigin_market_price() {
        return origin_market_price;
    }

    public void setOrigin_market_price(int origin_market_price) {
        this.origin_market_price = origin_market_price;
    }
}
