/*
 * Describes one group-buy purchase: group and activity keys, radix, item and SKU ids, stock code,
 * quantity, group type and consignee. It is Serializable and has a no-arg constructor plus one
 * that fills eight of the nine fields.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.io.Serializable;

public class GroupOrderBean implements Serializable {
    private String group_key;
    private String activity_key;
    private String radix; //每次的基数，每次购买的数量必须是基数的倍数
    private String item_id;
    private String sku_id;
    private String stock_code; //库存编码
    /**
     * number is an int and radix a String, so the multiple rule needs radix parsed first. With
     * radix "2", a number of 4 fits and 5 does not. Nothing in this class checks it.
     */
    private int number;
    private String group_type; //1.开团 2.参团
    /**
     * The eight-argument constructor does not take consignee_id, so it stays null until
     * setConsignee_id is called.
     */
    private String consignee_id;

    public GroupOrderBean() {
    }

    /**
     * Seven of the eight parameters are Strings assigned in order, so swapping group_key and
     * activity_key still compiles but stores each value in the wrong field. number is the only int
     * parameter.
     */
    public GroupOrderBean(String group_key, String activity_key, String radix, String item_id, String sku_id, String stock_code, int number, String group_type) {
        this.group_key = group_key;
        this.activity_key = activity_key;
        this.radix = radix;
        this.item_id = item_id;
        this.sku_id = sku_id;
        this.stock_code = stock_code;
        this.number = number;
        this.group_type = group_type;
    }

    public String getGroup_key() {
        return group_key;
    }

    public void setGroup_key(String group_key) {
        this.group_key = group_key;
    }

    public String getActivity_key() {
        return activity_key;
    }

    public void setActivity_key(String activity_key) {
        this.activity_key = activity_key;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getStock_code() {
        return stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getRadix() {
        return radix;
    }

    public void setRadix(String radix) {
        this.radix = radix;
    }

    public String getConsignee_id() {
        return consignee_id;
    }

    public void setConsignee_id(String consignee_id) {
        this.consignee_id = consignee_id;
    }

}
