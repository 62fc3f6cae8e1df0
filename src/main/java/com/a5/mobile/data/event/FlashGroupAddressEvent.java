/*
 * Carries latitude, longitude and address as strings. The event is made empty and each field is
 * filled through its own setter, so any field never set reads back as null.
 */
package com.a5.mobile.data.event;

/**
 * 闪购拼团收货地址选定后回传给 H5（经纬度与地址，未设置时为 null）。
 */
public class FlashGroupAddressEvent {

    private String latitude;
    private String longitude;
    private String address;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
