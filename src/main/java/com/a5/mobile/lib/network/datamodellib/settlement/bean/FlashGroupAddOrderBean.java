/*
 * Gathers the inputs for placing a group order in one object: stock and delivery codes, the item
 * list, consignee, coupon, invoice, activity and group keys, and member-card points. The
 * constructor sets all ten fields at once, and setters can change them later. Nothing here checks
 * or converts any value.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.util.ArrayList;

/**
 * There is no no-arg constructor, so an instance can only be made by passing all ten values.
 */
public class FlashGroupAddOrderBean extends SettlementBaseBean {
    private String stock_code;
    private ArrayList<FlashGroupItemBean> order_item_list;
    private String consignee_id;
    private String coupon_id;
    private OrderBean.InvoiceBean invoice_d_t_o;
    private String delivery_code;
    private String activity_key;
    private String group_key;
    private String member_card;
    /**
     * card_point is a String like member_card, so a numeric point amount must be turned into text
     * before construction.
     */
    private String card_point;

    /**
     * Parameters are assigned in the order listed, and nine of the ten are Strings. Swapping two
     * string arguments, such as activity_key and group_key, still compiles but stores each value
     * in the other's field.
     */
    public FlashGroupAddOrderBean(String stock_code,
                                  ArrayList<FlashGroupItemBean> order_item_list,
                                  String consignee_id,
                                  String coupon_id,
                                  OrderBean.InvoiceBean invoice_d_t_o,
                                  String delivery_code,
                                  String activity_key,
                                  String group_key,
                                  String member_card,
                                  String card_point){
        this.stock_code = stock_code;
        // Keeps the caller's list reference, so items added to or removed from that list later
        // also change this request.
        this.order_item_list = order_item_list;
        this.consignee_id = consignee_id;
        this.coupon_id = coupon_id;
        // The invoice type comes from OrderBean, so this request shares its invoice shape with
        // that class.
        this.invoice_d_t_o = invoice_d_t_o;
        this.delivery_code = delivery_code;
        this.activity_key = activity_key;
        this.group_key = group_key;
        this.member_card = member_card;
        this.card_point = card_point;
    }

    public String getStock_code() {
        return stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public ArrayList<FlashGroupItemBean> getOrder_item_list() {
        return order_item_list;
    }

    public void setOrder_item_list(ArrayList<FlashGroupItemBean> order_item_list) {
        this.order_item_list = order_item_list;
    }

    public String getConsignee_id() {
        return consignee_id;
    }

    public void setConsignee_id(String consignee_id) {
        this.consignee_id = consignee_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public OrderBean.InvoiceBean getInvoice_d_t_o() {
        return invoice_d_t_o;
    }

    public void setInvoice_d_t_o(OrderBean.InvoiceBean invoice_d_t_o) {
        this.invoice_d_t_o = invoice_d_t_o;
    }

    public String getDelivery_code() {
        return delivery_code;
    }

    public void setDelivery_code(String delivery_code) {
        this.delivery_code = delivery_code;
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

    public String getMember_card() {
        return member_card;
    }

    public void setMember_card(String member_card) {
        this.member_card = member_card;
    }

    public String getCard_point() {
        return card_point;
    }

    public void setCard_point(String card_point) {
        this.card_point = card_point;
    }
}
