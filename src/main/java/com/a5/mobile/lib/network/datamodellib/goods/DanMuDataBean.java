/*
 * Gson model for the response that GoodsBiz.fetchDanMu requests: a total count, a time_interval
 * and a list of DanMu entries. It is Serializable so it can be handed on whole, and absent keys
 * stay 0 or null.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DanMuDataBean implements Serializable {
    @SerializedName("total")
    private int total;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTime_interval(long time_interval) {
        this.time_interval = time_interval;
    }

    public void setValue(List<DanMu> value) {
        this.value = value;
    }

    public int getTotal() {
        return total;
    }

    public long getTime_interval() {
        return time_interval;
    }

    public List<DanMu> getValue() {
        return value;
    }

    /**
     * Declared after the accessors, but Gson binds by annotation, so the declaration order does
     * not matter.
     */
    @SerializedName("time_interval")
    private long time_interval;
    @SerializedName("value")
    private List<DanMu> value;
}
