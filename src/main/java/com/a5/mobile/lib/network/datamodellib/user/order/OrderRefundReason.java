/*
 * Describes one refund reason: a numeric id, a code and display text, plus an isChoice flag that
 * exists only on the client. toString returns the display text, so a view that shows objects
 * through toString shows the reason as it stands.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;

public class OrderRefundReason implements Serializable {
    private int refund_reason_id;
    /**
     * 编码
     */
    private String refund_reason_code;
    /**
     * 退款原因
     */
    private String refund_reason;
    /**
     * 是否被选中
     */
    private transient boolean isChoice;

    /**
     * Declaring the three-argument constructor removes the implicit no-argument one, so this
     * restores it for code that builds an empty object and fills it through setters.
     */
    public OrderRefundReason(){}

    /**
     * Arguments run id, reason text, then code, which is not the order in which the fields are
     * declared; swapping the two String arguments compiles without error.
     */
    public OrderRefundReason(int refund_reason_id, String refund_reason,String refund_reason_code) {
        this.refund_reason_id = refund_reason_id;
        this.refund_reason = refund_reason;
        this.refund_reason_code = refund_reason_code;
    }

    /**
     * isChoice is transient, so Java serialization skips it and a copy read back from a stream
     * starts as false.
     */
    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public int getRefund_reason_id() {
        return refund_reason_id;
    }

    public void setRefund_reason_id(int refund_reason_id) {
        this.refund_reason_id = refund_reason_id;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public String getRefund_reason_code() {
        return refund_reason_code;
    }

    public void setRefund_reason_code(String refund_reason_code) {
        this.refund_reason_code = refund_reason_code;
    }

    @Override
    public String toString() {
        // Returns refund_reason directly, which is null when no reason text was set.
        return refund_reason;
    }
}
