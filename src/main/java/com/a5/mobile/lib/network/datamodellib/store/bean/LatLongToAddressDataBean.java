/*
 * Wraps the single address_info object of a response; getAddressInfo returns null when that key is
 * missing, so callers check it before reading any code.
 */
package com.a5.mobile.lib.network.datamodellib.store.bean;

import com.google.gson.annotations.SerializedName;

public class LatLongToAddressDataBean {

    @SerializedName("address_info")
    private AddressInfo addressInfo;

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

}
