/*
 * Wraps one Consignee in a Serializable holder; it reads null until setConsignee runs.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;

import java.io.Serializable;

public class StoreConsignee implements Serializable{
    private Consignee consignee;

    public Consignee getConsignee() {
        return consignee;
    }

    public void setConsignee(Consignee consignee) {
        this.consignee = consignee;
    }

}
