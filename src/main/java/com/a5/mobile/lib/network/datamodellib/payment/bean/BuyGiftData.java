/*
 * Gift list returned by PaymentCenter.getBuyGiftData: an activity id, a tip, a toast text, a
 * maximum count and the gift groups, with getters and setters only.
 */
package com.a5.mobile.lib.network.datamodellib.payment.bean;

import com.a5.mobile.lib.network.datamodellib.cart.bean.CartGiftResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * func:获取赠品列表
 */

public class BuyGiftData implements Serializable {
    private String activity_id;
    private String gift_tip;
    /**
     * Left at 0 when the key is absent.
     */
    private int max_number;
    /**
     * Null when gift_goods is absent.
     */
    private ArrayList<CartGiftResponse.CartGiftGroup> gift_goods;
    private String toast_text;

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

    public String getGift_tip() {
        return gift_tip;
    }

    public void setGift_tip(String gift_tip) {
        this.gift_tip = gift_tip;
    }

    public int getMax_number() {
        return max_number;
    }

    public void setMax_number(int max_number) {
        this.max_number = max_number;
    }

    public ArrayList<CartGiftResponse.CartGiftGroup> getGift_goods() {
        return gift_goods;
    }

    public void setGift_goods(ArrayList<CartGiftResponse.CartGiftGroup> gift_goods) {
        this.gift_goods = gift_goods;
    }
}
