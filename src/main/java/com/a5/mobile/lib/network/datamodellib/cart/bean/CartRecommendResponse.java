/*
 * Wraps one list of CartRecommendBean entries, stored and returned by reference and null until
 * set.
 */
package com.a5.mobile.lib.network.datamodellib.cart.bean;

import java.util.ArrayList;

public class CartRecommendResponse extends CartBaseBean{

    private ArrayList<CartRecommendBean> item_list;

    public ArrayList<CartRecommendBean> getItem_list() {
        return item_list;
    }

    public void setItem_list(ArrayList<CartRecommendBean> item_list) {
        this.item_list = item_list;
    }
}
