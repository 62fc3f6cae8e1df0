package com.a5.mobile.data.event;

import com.a5.mobile.lib.network.datamodellib.user.AddressLocationResponse;

/**
 * Address created based on the REST API for event message passing class
 */
public class MapBackCallNewAddressEvent {
    /**
     * Package-private, so same-package code can skip the accessors.
     */
    AddressLocationResponse.PlacesBean mPlacesBean = null;
    /**
     * Holds the bean by reference; null is accepted.
     */
    public MapBackCallNewAddressEvent(AddressLocationResponse.PlacesBean bean) {
        this.mPlacesBean = bean;
    }

    public AddressLocationResponse.PlacesBean getmPlacesBean() {
        return mPlacesBean;
    }

    public void setmPlacesBean(AddressLocationResponse.PlacesBean mPlacesBean) {
        this.mPlacesBean = mPlacesBean;
    }
}
