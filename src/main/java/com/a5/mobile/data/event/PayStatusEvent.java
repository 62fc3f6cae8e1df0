/*
 * A mutable holder of a payment result. The event is made empty and each field is filled by its
 * setter; unset strings read as null and payType reads as 0.
 */
package com.a5.mobile.data.event;

/**
 * The outcome of a payment, handed to the H5 page that opened the payment dialog (as JSON).
 */
public class PayStatusEvent {

    /**
     * Defaults to false, so an event that never gets setSuccess(true) reads as a failed payment.
     */
    private boolean success;
    private String orderID;
    private String orderSN;
    private String orderType;
    private String amount;
    private int payType;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
