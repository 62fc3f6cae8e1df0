package com.a5.mobile.data.event;

import com.a5.mobile.lib.network.datamodellib.payment.bean.BuyGiftParam;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;

import java.util.ArrayList;

/**
 * The result of a gift dialog of the buy-now flow: OK (with the gifts picked, if any) or CANCEL.
 */
public class GiftSelectedEvent {

    public enum STATE {
        OK, CANCEL
    }

    private STATE state;
    private BuyGiftParam param;
    private ArrayList<OrderItemBean> items;

    public GiftSelectedEvent(STATE state) {
        this.state = state;
    }

    public STATE getState() {
        return state;
    }

    public BuyGiftParam getParam() {
        return param;
    }

    public void setParam(BuyGiftParam param) {
        this.param = param;
    }

    public ArrayList<OrderItemBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<OrderItemBean> items) {
        this.items = items;
    }
}
