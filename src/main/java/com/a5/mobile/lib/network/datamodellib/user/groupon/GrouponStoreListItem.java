/*
 * Serializable bean for one entry of the v2 group list, which getGrouponStoreList parses into
 * GrouponStoreListResponse. Almost every field is a String, including price, counts and statuses,
 * so any number parsing falls to callers. group_type is the only int.
 */
package com.a5.mobile.lib.network.datamodellib.user.groupon;

import java.io.Serializable;

public class GrouponStoreListItem implements Serializable {
    private String activity_key;
    private String group_key;
    private String order_sn;
    private String order_uid;
    private String detail_target;
    private String item_img;
    private String item_name;
    /**
     * The price is kept as a String here, unlike the long prices in GrouponOrderListItem, and no
     * parsing happens.
     */
    private String item_group_price;
    private String pay_status;
    /**
     * status is a String here but an int in GrouponOrderListItem, so comparisons need equals
     * rather than ==.
     */
    private String status;
    /**
     * group_makeup_num is kept as text. A caller that needs a number must parse it and handle null
     * or non-numeric values.
     */
    private String group_makeup_num;
    private String order_type;
    /**
     * Int that defaults to 0 when absent. The request filter of the same name in
     * GrouponOrderCenter uses -1, not 0, to mean no filter.
     */
    private int group_type;


    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_uid() {
        return order_uid;
    }

    public void setOrder_uid(String order_uid) {
        this.order_uid = order_uid;
    }

    public String getActivity_key() {
        return activity_key;
    }

    public void setActivity_key(String activity_key) {
        this.activity_key = activity_key;
    }

    public String getGroup_key() {
        return group_key;
    }

    public void setGroup_key(String group_key) {
        this.group_key = group_key;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getDetail_target() {
        return detail_target;
    }

    public void setDetail_target(String detail_target) {
        this.detail_target = detail_target;
    }

    public String getItem_img() {
        return item_img;
    }

    public void setItem_img(String item_img) {
        this.item_img = item_img;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_group_price() {
        return item_group_price;
    }

    public void setItem_group_price(String item_group_price) {
        this.item_group_price = item_group_price;
    }

    public String getGroup_makeup_num() {
        return group_makeup_num;
    }

    public void setGroup_makeup_num(String group_makeup_num) {
        this.group_makeup_num = group_makeup_num;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public int getGroup_type() {
        return group_type;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
    }
}
