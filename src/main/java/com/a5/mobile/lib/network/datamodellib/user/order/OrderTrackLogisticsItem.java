/*
 * One tracking entry kept as two strings; op_time is never parsed, so its format and the order of
 * entries are whatever the response supplies.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;

/**
 * 一条物流轨迹：时间与内容
 */
public class OrderTrackLogisticsItem implements Serializable {

    private String op_time;
    private String content;

    public String getOp_time() {
        return op_time;
    }

    public void setOp_time(String op_time) {
        this.op_time = op_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
