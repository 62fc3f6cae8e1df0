/*
 * Pairs a list mode with an order count, both fixed in the constructor and only read afterwards.
 */
package com.a5.mobile.data.event;

/**
 * 某个订单列表的订单数（用于标签上的角标）。
 */
public class UpdateOrderNumberEvent {

    private String mode;
    private int number;

    public UpdateOrderNumberEvent(String mode, int number) {
        this.mode = mode;
        this.number = number;
    }

    public String getMode() {
        return mode;
    }

    public int getNumber() {
        return number;
    }
}
