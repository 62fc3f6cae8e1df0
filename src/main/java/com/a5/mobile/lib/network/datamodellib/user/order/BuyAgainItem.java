/*
 * Mutable holder of the uid, name and icon address of one item that could not be bought again;
 * every field is a string with a plain getter and setter and no validation.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;

/**
 * 再次购买时已失效（不能加入购物车）的商品
 */
public class BuyAgainItem implements Serializable {

    private String item_uid;
    private String item_name;
    private String icon_url;

    public String getItem_uid() {
        return item_uid;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }
}
