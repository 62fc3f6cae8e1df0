/*
 * Holds the result of placing an order: order number, amount, type, uid and status as strings,
 * plus a delivery-date text and an invalid-item record typed as
 * SettlementResponse.FlashInvalidItem, on top of SettlementBaseBean. Each field is only stored and
 * returned by plain accessors.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

public class AddOrderResponse extends SettlementBaseBean {
    /**
     * The order-type constants are Strings, so a check against getOrder_type() needs equals, not
     * ==. They must also be compared whole, since "12".startsWith("1") is true and a prefix test
     * would mix the two values up.
     */
    public static final String ORDER_TYPE_NOMARL = "1";
    public static final String ORDER_TYPE_GROUP = "12";
    /**
     * This constant is also a String, so it is compared by value like the order-type constants.
     */
    public static final String STATUS_CODE = "10";

    private SettlementResponse.FlashInvalidItem invalid_item;
    private String delivery_time_desc; //配送日期

    public SettlementResponse.FlashInvalidItem getInvalid_item() {
        return invalid_item;
    }

    public void setInvalid_item(SettlementResponse.FlashInvalidItem invalid_item) {
        this.invalid_item = invalid_item;
    }

    public String getDelivery_time_desc() {
        return delivery_time_desc;
    }

    public void setDelivery_time_desc(String delivery_time_desc) {
        this.delivery_time_desc = delivery_time_desc;
    }

    private String order_sn;
    private String order_amount;
    private String order_type;
    private String order_uid;
    private String order_status;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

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

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }
}
