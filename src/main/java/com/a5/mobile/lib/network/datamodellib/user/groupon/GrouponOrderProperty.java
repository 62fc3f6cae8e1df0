/*
 * Serializable bean nested in GrouponOrderListItem as form_group_property. It carries share text
 * and image, two int settings, and the uids of the original item and SKU. It only stores values
 * and has no logic.
 */
package com.a5.mobile.lib.network.datamodellib.user.groupon;

import java.io.Serializable;

public class GrouponOrderProperty implements Serializable {
    private String form_group_property_uid;
    private String share_img_url;
    private String share_title;
    private String share_content;
    /**
     * limit_num and lifecycle are plain ints that default to 0 when absent. No unit is applied
     * here.
     */
    private int limit_num;
    private int lifecycle;
    /**
     * These uids are separate from item_uid and sku_uid in GrouponOrderListItem. Nothing in either
     * class keeps the two pairs in sync.
     */
    private String origin_item_uid;//原商品uid
    private String origin_sku_uid;//原商品skuuid


    public String getForm_group_property_uid() {
        return form_group_property_uid;
    }

    public void setForm_group_property_uid(String form_group_property_uid) {
        this.form_group_property_uid = form_group_property_uid;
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
}
