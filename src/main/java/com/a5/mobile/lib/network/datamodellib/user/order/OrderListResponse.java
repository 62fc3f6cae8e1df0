/*
 * Carries one page of orders from the order list endpoint, together with a total count and a
 * refund tip string. UserOrderCenter.getOrderList, getShippingOrderList and requestOrderList all
 * ask for this type.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;
import java.util.List;

public class OrderListResponse implements Serializable {
    private List<Order> order_list;
    /**
     * Held apart from order_list; nothing in this class ties it to that list's size, so it is read
     * as its own value.
     */
    private int total_count;
    /**
     * 退款提示文案
     */
    private String refund_tip;

    public String getRefund_tip() {
        return refund_tip;
    }

    public void setRefund_tip(String refund_tip) {
        this.refund_tip = refund_tip;
    }

    public List<Order> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<Order> order_list) {
        this.order_list = order_list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
