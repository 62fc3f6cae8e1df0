/*
 * Carries a chosen location as lot, lat and address, all set once in the constructor; there are no
 * setters.
 */
package com.a5.mobile.data.event;

/**
 * 闪送收货地址选定（经度、纬度、地址）。
 */
public class FlashDeliverySelectEvent {

    private double lot;
    private double lat;
    private String address;

    public FlashDeliverySelectEvent(double lot, double lat, String address) {
        this.lot = lot;
        this.lat = lat;
        this.address = address;
    }

    public double getLot() {
        return lot;
    }

    public double getLat() {
        return lat;
    }

    public String getAddress() {
        return address;
    }
}
