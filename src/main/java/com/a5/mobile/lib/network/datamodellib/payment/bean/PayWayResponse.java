/*
 * Reply of PaymentCenter.getPayWays: the available pay types, the amount and deadline as long
 * values, and a failure title and text.
 */
package com.a5.mobile.lib.network.datamodellib.payment.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * func:支付方式
 */

public class PayWayResponse implements Serializable {

    /**
     * Null, not empty, when the reply has no pay_types key, so callers must check before
     * iterating.
     */
    private ArrayList<PayWay> pay_types;

    /**
     * The amount and the deadline both stay 0 when missing from the reply.
     */
    private long pay_amount;

    private long pay_deadline;

    /**
     * Null unless the reply includes them.
     */
    private String fail_title;

    private String fail_content;

    public ArrayList<PayWay> getPay_types() {
        return pay_types;
    }

    public void setPay_types(ArrayList<PayWay> pay_types) {
        this.pay_types = pay_types;
    }

    public long getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(long pay_amount) {
        this.pay_amount = pay_amount;
    }

    public long getPay_deadline() {
        return pay_deadline;
    }

    public void setPay_deadline(long pay_deadline) {
        this.pay_deadline = pay_deadline;
    }

    public String getFail_title() {
        return fail_title;
    }

    public void setFail_title(String fail_title) {
        this.fail_title = fail_title;
    }

    public String getFail_content() {
        return fail_content;
    }

    public void setFail_content(String fail_content) {
        this.fail_content = fail_content;
    }
}
