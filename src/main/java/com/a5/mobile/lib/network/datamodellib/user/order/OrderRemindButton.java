/*
 * State and label of the remind button; status is stored as given with no check, and stays 0,
 * which matches neither listed state, until set.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;

/**
 * 催单按钮：status 1 可催单，2 已催单
 */
public class OrderRemindButton implements Serializable {

    private int status;
    private String text;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
