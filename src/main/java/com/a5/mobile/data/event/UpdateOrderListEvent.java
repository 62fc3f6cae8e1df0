/*
 * Carries the mode of the list to refresh and, optionally, an order_uid; both are fixed at
 * construction.
 */
package com.a5.mobile.data.event;

/**
 * 订单列表更新：mode 是要刷新的列表，order_uid（可为空）是状态变了的订单。
 */
public class UpdateOrderListEvent {

    private String order_uid;
    private String mode;

    /**
     * order_uid stays null with this constructor.
     */
    public UpdateOrderListEvent(String mode) {
        this.mode = mode;
    }

    public UpdateOrderListEvent(String order_uid, String mode) {
        this.order_uid = order_uid;
        this.mode = mode;
    }

    public String getOrder_uid() {
        return order_uid;
    }

    public String getMode() {
        return mode;
    }
}
