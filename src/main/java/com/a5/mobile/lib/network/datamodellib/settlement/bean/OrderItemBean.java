/*
 * Holds one order line as a plain mutable record: each private field has a getter that returns it
 * and a setter that overwrites it, with no checks, defaults or derived values. It implements
 * Serializable, so Java serialization can write an instance whole. No serialVersionUID is
 * declared, so the runtime computes one from the class shape, and adding, removing or retyping a
 * field stops older serialized instances from being read back.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.io.Serializable;

public class OrderItemBean implements Serializable{
    private String activity_id;
    private String form_group_property_uid;
    private String trade_type;
    private String ba_user_id;
    private String radix;
    private String sku_uid;
    private String item_uid;
    /**
     * number is an int, so it reads 0 until set and accepts negative values; any quantity range
     * has to be enforced by callers.
     */
    private int number;
    private String item_type;
    private String[] service_list;
    private String form_group_uid;
    private String serllerId_id;
    /**
     * delivery_code and stock_code use the same field names and String type as in
     * PickupDeliveryBean.
     */
    private String  delivery_code;
    private String  stock_code;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getForm_group_property_uid() {
        return form_group_property_uid;
    }

    public void setForm_group_property_uid(String form_group_property_uid) {
        this.form_group_property_uid = form_group_property_uid;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getBa_user_id() {
        return ba_user_id;
    }

    public void setBa_user_id(String ba_user_id) {
        this.ba_user_id = ba_user_id;
    }

    public String getRadix() {
        return radix;
    }

    public void setRadix(String radix) {
        this.radix = radix;
    }

    public String getSku_uid() {
        return sku_uid;
    }

    public void setSku_uid(String sku_uid) {
        this.sku_uid = sku_uid;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into its slots changes this bean; it
     * is null until setService_list runs.
     */
    public String[] getService_list() {
        return service_list;
    }

    /**
     * Keeps the caller's array reference, so later edits the caller makes to that array show
     * through this bean.
     */
    public void setService_list(String[] service_list) {
        this.service_list = service_list;
    }

    public String getForm_group_uid() {
        return form_group_uid;
    }

    public void setForm_group_uid(String form_group_uid) {
        this.form_group_uid = form_group_uid;
    }

    public String getSerllerId_id() {
        return serllerId_id;
    }

    public void setSerllerId_id(String serllerId_id) {
        this.serllerId_id = serllerId_id;
    }

    public String getDelivery_code() {
        return delivery_code;
    }

    public void setDelivery_code(String delivery_code) {
        this.delivery_code = delivery_code;
    }

    public String getStock_code() {
        return stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }
}
