/*
 * Holds the result of a cart exchange query: display texts, an activity id, a list of
 * CartResponse.CartItem entries and two int counters, all exposed through plain accessors.
 */
package com.a5.mobile.lib.network.datamodellib.cart.bean;

import java.util.ArrayList;

public class CartExchangeResponse extends CartBaseBean {

    private String toast_text;
    private String activity_id;
    private String tips;
    /**
     * The getter returns this same list instance and the setter keeps the caller's list without
     * copying, so edits through either side are seen by both; it stays null until set.
     */
    private ArrayList<CartResponse.CartItem> item_list;
    /**
     * The int fields max_number and is_hit read 0 when never set.
     */
    private int max_number;
    private int is_hit;

    public String getToast_text() {
        return toast_text;
    }

    public void setToast_text(String toast_text) {
        this.toast_text = toast_text;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public ArrayList<CartResponse.CartItem> getItem_list() {
        return item_list;
    }

    public void setItem_list(ArrayList<CartResponse.CartItem> item_list) {
        this.item_list = item_list;
    }

    public int getMax_number() {
        return max_number;
    }

    public void setMax_number(int max_number) {
        this.max_number = max_number;
    }

    public int getIs_hit() {
        return is_hit;
    }

    public void setIs_hit(int is_hit) {
        this.is_hit = is_hit;
    }
}
