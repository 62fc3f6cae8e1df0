package com.a5.mobile.lib.network.datamodellib.cart.bean;

/**
 * A tag drawn before an item's name, with its background colour.
 */
public class TagInfoBean extends CartBaseBean {
    private String tag;
    private String bg_color;

    public String getTag() {
        return tag;
    }

    public String getBg_color() {
        return bg_color;
    }
}
