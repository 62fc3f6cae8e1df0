package com.a5.mobile.lib.network.datamodellib.cart.bean;

/**
 * Number of goods in the cart, as the cart badge reads it.
 */
public class CartCountResponse extends CartBaseBean {
    private int total_count;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
