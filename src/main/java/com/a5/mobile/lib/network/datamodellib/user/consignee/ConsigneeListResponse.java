/*
 * Response model for ConsigneeCenter.getConsigneeList, wrapping the Consignee list, which is null
 * until set and is stored without copying.
 */
package com.a5.mobile.lib.network.datamodellib.user.consignee;

import java.io.Serializable;
import java.util.List;

public class ConsigneeListResponse implements Serializable {
    private List<Consignee> consignee_list;

    public List<Consignee> getConsignee_list() {
        return consignee_list;
    }

    public void setConsignee_list(List<Consignee> consignee_list) {
        this.consignee_list = consignee_list;
    }
}
