/*
 * Wraps one page of refund records from the refund list endpoint, with a total count and the
 * server time the endpoint sends; UserOrderCenter.getRefundList asks for this type.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;
import java.util.List;

public class OrderRefundListResponse implements Serializable {
    /**
     * 当前服务器时间
     */
    private long current_time;
    /**
     * 退款总数
     */
    private int total_count;
    /**
     * Each element is a full refund record; see OrderRefundActivistListBean.
     */
    private List<OrderRefundActivistListBean> refund_list;

    /**
     * A long taken from the reply, letting the client compare it with times such as apply_time
     * without relying on the device clock.
     */
    public long getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }

    public List<OrderRefundActivistListBean> getRefund_list() {
        return refund_list;
    }

    public void setRefund_list(List<OrderRefundActivistListBean> refund_list) {
        this.refund_list = refund_list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
