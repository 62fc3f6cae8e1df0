/*
 * Wraps one mode string, set in the constructor and never changed.
 */
package com.a5.mobile.data.event;

/**
 * 退货列表更新（mode: 要刷新的列表）
 */
public class OrderReturnGoodsEvent {

    private String mode;

    public OrderReturnGoodsEvent(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
