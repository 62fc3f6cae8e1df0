/*
 * Wraps the list of refund reasons returned by the refund reason endpoint;
 * UserOrderCenter.getRefundReasonList asks for this type, and each entry is an OrderRefundReason.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;
import java.util.List;

public class GetOrderRefundReasonListResponse implements Serializable {
    private List<OrderRefundReason> refund_reason_list;

    public List<OrderRefundReason> getRefund_reason_list() {
        return refund_reason_list;
    }

    public void setRefund_reason_list(List<OrderRefundReason> refund_reason_list) {
        this.refund_reason_list = refund_reason_list;
    }
}
