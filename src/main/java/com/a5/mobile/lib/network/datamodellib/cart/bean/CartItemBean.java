package com.a5.mobile.lib.network.datamodellib.cart.bean;

/**
 * One row of the cart list: its type (CartListAdapter.TYPE_*) and the model the row shows.
 */
public class CartItemBean extends CartBaseBean {
    private int type;
    private Object result;

    public CartItemBean(int type, Object result) {
        this.type = type;
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public Object getResult() {
        return result;
    }
}
