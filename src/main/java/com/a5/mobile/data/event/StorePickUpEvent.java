/*
 * Wraps a StoreListBean in a private field with a getter and setter.
 */
package com.a5.mobile.data.event;

import com.a5.mobile.lib.network.datamodellib.store.bean.StoreListBean;

/**
 * Event used to update pick up state
 */

public class StorePickUpEvent {

    private StoreListBean bean;

    /**
     * Stores the reference as given, so sender and receiver share one bean object.
     */
    public StorePickUpEvent(StoreListBean bean) {
        this.bean = bean;
    }

    public StoreListBean getBean() {
        return bean;
    }

    public void setBean(StoreListBean bean) {
        this.bean = bean;
    }
}
