/*
 * Serializable Gson model of a status, a countdown as a long, and a crushId with its crushInfo
 * text. The fields are declared after their accessors, which makes no difference to binding.
 * Absent keys leave the countdown at 0 and the strings null.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

@UnProguard
public class GoodsCrush implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getCrushId() {
        return crushId;
    }

    public void setCrushId(String crushId) {
        this.crushId = crushId;
    }

    public String getCrushInfo() {
        return crushInfo;
    }

    public void setCrushInfo(String crushInfo) {
        this.crushInfo = crushInfo;
    }

    private long countdown;
    private String crushId;
    private String crushInfo;

}
