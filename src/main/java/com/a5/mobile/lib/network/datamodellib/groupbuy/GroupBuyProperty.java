/*
 * Serializable group-buy settings held in GroupBuyDetailExtra's form_group_property. It holds
 * share image, title and text, a limit count, the origin item's uid, SKU uid and type, and two int
 * fields named radix and lifecycle. It carries no logic: the accessors read and write the fields
 * directly, and unset fields keep null or 0.
 */
package com.a5.mobile.lib.network.datamodellib.groupbuy;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

@UnProguard
public class GroupBuyProperty implements Serializable {

    private String from_group_property_uid;
    private String share_img_url;
    private String share_title;
    private String share_content;
    /**
     * limit_num is only stored; nothing in this class checks a member count against it.
     */
    private int limit_num;
    /**
     * The origin uids are Strings while origin_item_type is an int, matching GroupBuyDetailExtra,
     * which also keeps sku_uid as a String.
     */
    private String origin_item_uid;
    private String origin_sku_uid;
    private int origin_item_type;
    /**
     * radix and lifecycle are plain ints that this class only stores and returns.
     */
    private int radix;
    private int lifecycle;

    public String getOrigin_item_uid() {
        return origin_item_uid;
    }

    public void setOrigin_item_uid(String origin_item_uid) {
        this.origin_item_uid = origin_item_uid;
    }

    public String getOrigin_sku_uid() {
        return origin_sku_uid;
    }

    public void setOrigin_sku_uid(String origin_sku_uid) {
        this.origin_sku_uid = origin_sku_uid;
    }

    public int getOrigin_item_type() {
        return origin_item_type;
    }

    public void setOrigin_item_type(int origin_item_type) {
        this.origin_item_type = origin_item_type;
    }

    public int getRadix() {
        return radix;
    }

    public void setRadix(int radix) {
        this.radix = radix;
    }

    public String getFrom_group_property_uid() {
        return from_group_property_uid;
    }

    public void setFrom_group_property_uid(String from_group_property_uid) {
        this.from_group_property_uid = from_group_property_uid;
    }

    public String getShare_img_url() {
        return share_img_url;
    }

    public void setShare_img_url(String share_img_url) {
        this.share_img_url = share_img_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    public int getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(int lifecycle) {
        this.lifecycle = lifecycle;
    }

}
