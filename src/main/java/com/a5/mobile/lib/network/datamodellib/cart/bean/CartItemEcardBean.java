package com.a5.mobile.lib.network.datamodellib.cart.bean;

/**
 * A tip shown under a cart item (e-card and the like): a tag and its text.
 */
public class CartItemEcardBean extends CartBaseBean {
    private String tag;
    private String title;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
