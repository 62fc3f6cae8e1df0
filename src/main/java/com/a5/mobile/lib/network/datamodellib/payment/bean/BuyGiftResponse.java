/*
 * Wraps a BuyGiftData under a data field; PaymentCenter.getBuyGiftData parses into BuyGiftData
 * directly instead.
 */
package com.a5.mobile.lib.network.datamodellib.payment.bean;

import java.io.Serializable;

/**
 * func:购物车商品赠品组装实体
 */

public class BuyGiftResponse implements Serializable {

    private BuyGiftData data;

    public BuyGiftData getData() {
        return data;
    }

    public void setData(BuyGiftData data) {
        this.data = data;
    }
}
