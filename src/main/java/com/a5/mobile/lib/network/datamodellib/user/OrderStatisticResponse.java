/*
 * Holds the order counts that PersonalCenter.getOrderStatistic reads its reply into. There are
 * seven ints: un_comment_num, fint_order_num and five counts named after order states, each behind
 * a plain getter and setter.
 */
package com.a5.mobile.lib.network.datamodellib.user;

import java.io.Serializable;

public class OrderStatisticResponse implements Serializable {

    /**
     * Every count is a primitive int, so a count the reply leaves out reads as 0, never null. A
     * screen using these values cannot tell a missing count from a real zero.
     */
    private int un_comment_num;
    private int fint_order_num;
    private int initial_order_num;
    private int payed_order_num;
    private int delivered_order_num;
    private int receipted_order_num;
    private int refunding_order_num;

    public int getUn_comment_num() {
        return un_comment_num;
    }

    public void setUn_comment_num(int un_comment_num) {
        this.un_comment_num = un_comment_num;
    }

    public int getFint_order_num() {
        return fint_order_num;
    }

    public void setFint_order_num(int fint_order_num) {
        this.fint_order_num = fint_order_num;
    }

    public int getInitial_order_num() {
        return initial_order_num;
    }

    public void setInitial_order_num(int initial_order_num) {
        this.initial_order_num = initial_order_num;
    }

    public int getPayed_order_num() {
        return payed_order_num;
    }

    public void setPayed_order_num(int payed_order_num) {
        this.payed_order_num = payed_order_num;
    }

    public int getDelivered_order_num() {
        return delivered_order_num;
    }

    public void setDelivered_order_num(int delivered_order_num) {
        this.delivered_order_num = delivered_order_num;
    }

    public int getReceipted_order_num() {
        return receipted_order_num;
    }

    public void setReceipted_order_num(int receipted_order_num) {
        this.receipted_order_num = receipted_order_num;
    }

    public int getRefunding_order_num() {
        return refunding_order_num;
    }

    public void setRefunding_order_num(int refunding_order_num) {
        this.refunding_order_num = refunding_order_num;
    }

}
