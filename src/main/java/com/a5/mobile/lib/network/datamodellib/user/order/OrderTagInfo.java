/*
 * Tag name and background color, both plain strings; a caller parsing bg_color as a color string
 * must add the leading # first.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;

/**
 * 订单标签：名称与背景色（不带 #）
 */
public class OrderTagInfo implements Serializable {

    private String name;
    private String bg_color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }
}
