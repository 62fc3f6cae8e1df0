/*
 * Payment method of an order as an id and a display name; payment_id is stored as given with no
 * check against the listed codes, and stays 0 until set.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;

/**
 * 订单的支付方式：payment_id 1 支付宝，2 微信，3 银联，4 支付宝网页，5 微信网页，6 银联网页
 */
public class OrderPayment implements Serializable {

    private int payment_id;
    private String payment_name;

    public int getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(int payment_id) {
        this.payment_id = payment_id;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }
}
