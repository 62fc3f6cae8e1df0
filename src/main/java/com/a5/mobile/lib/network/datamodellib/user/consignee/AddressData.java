/*
 * Response model for ConsigneeCenter.getRegionList, holding a status int, a data version and a
 * list of Province entries.
 */
package com.a5.mobile.lib.network.datamodellib.user.consignee;

import java.io.Serializable;
import java.util.List;

public class AddressData implements Serializable {

    private int data_status;
    /**
     * data_version and data_list are public as well as having accessors, so code may read or write
     * them directly; getRegionList sends its own version number under the same data_version name.
     */
    public long data_version;
    public List<Province> data_list;

    public int getData_status() {
        return data_status;
    }

    public void setData_status(int data_status) {
        this.data_status = data_status;
    }

    public long getData_version() {
        return data_version;
    }

    public void setData_version(long data_version) {
        this.data_version = data_version;
    }

    public List<Province> getData_list() {
        return data_list;
    }

    public void setData_list(List<Province> data_list) {
        this.data_list = data_list;
    }
}
