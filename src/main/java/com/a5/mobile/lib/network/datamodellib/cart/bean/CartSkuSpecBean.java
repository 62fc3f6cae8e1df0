package com.a5.mobile.lib.network.datamodellib.cart.bean;

/**
 * One spec of a cart item's sku (e.g. colour: red); the screens show the values.
 */
public class CartSkuSpecBean extends CartBaseBean {
    private String name;
    private String values;

    public String getName() {
        return name;
    }

    public String getValues() {
        return values;
    }
}
