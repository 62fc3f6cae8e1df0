/*
 * A mutable Serializable holder for one payment option: an int type code plus name, icon, tag and
 * tips strings, each with a plain getter and setter and no checks.
 */
package com.a5.mobile.lib.network.datamodellib.payment.bean;

import java.io.Serializable;

/**
 * 一种支付方式：type 1 支付宝，2 微信，11 支付宝（网页）；tag 非空的为推荐（默认选中）。
 */
public class PayWay implements Serializable {

    /**
     * This is an int, so a type that is never set reads as 0.
     */
    private int type;
    private String name;
    private String icon;
    /**
     * This is null when unset, and the getter returns it as is, so a caller testing for a
     * non-empty tag must handle null first.
     */
    private String tag;
    private String tips;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
