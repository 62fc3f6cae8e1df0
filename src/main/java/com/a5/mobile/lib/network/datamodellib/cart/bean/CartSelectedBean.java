/*
 * Carries one cart row's uid and its selection string, set together by the constructor and
 * changeable later through setters; without a no-argument constructor, every instance is built
 * with both values.
 */
package com.a5.mobile.lib.network.datamodellib.cart.bean;

public class CartSelectedBean extends CartBaseBean {
    private String cart_item_uid;
    private String is_selected;

    public CartSelectedBean(String cart_item_uid, String is_selected) {
        this.cart_item_uid = cart_item_uid;
        this.is_selected = is_selected;
    }

    public String getCart_item_uid() {
        return cart_item_uid;
    }

    public void setCart_item_uid(String cart_item_uid) {
        this.cart_item_uid = cart_item_uid;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }
}
