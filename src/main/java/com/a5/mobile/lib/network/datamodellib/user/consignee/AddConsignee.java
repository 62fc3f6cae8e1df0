/*
 * Response model for the consignee_uid returned by the ConsigneeCenter add calls, which pass
 * AddConsignee.class as their result type.
 */
package com.a5.mobile.lib.network.datamodellib.user.consignee;

import java.io.Serializable;

public class AddConsignee implements Serializable{

    private String consignee_uid;

    public String getConsignee_uid() {
        return consignee_uid;
    }

    public void setConsignee_uid(String consignee_uid) {
        this.consignee_uid = consignee_uid;
    }
}
