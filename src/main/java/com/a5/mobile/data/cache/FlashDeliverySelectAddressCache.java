/*
 * Holds one process-wide copy of the last chosen flash delivery lot, lat and address, shared
 * through getInstance; writes replace all three together.
 */
package com.a5.mobile.data.cache;

/**
 * 最近一次选定的闪送收货地址（经度、纬度、地址），进程内有效。
 */
public class FlashDeliverySelectAddressCache {
    /**
     * volatile, together with the second null check under the lock, makes sure only one instance
     * is created and that other threads see it fully built.
     */
    private static volatile FlashDeliverySelectAddressCache mInstance = null;
    private double lot;
    private double lat;
    private String address;

    public static FlashDeliverySelectAddressCache getInstance() {
        if (mInstance == null) {
            synchronized (FlashDeliverySelectAddressCache.class) {
                if (mInstance == null) {
                    mInstance = new FlashDeliverySelectAddressCache();
                }
            }
        }
        return mInstance;
    }

    public void setLotLatsDate(double lot, double lat, String address) {
        this.lot = lot;
        this.lat = lat;
        this.address = address;
    }

    public void clearData() {
        // Back to the values a new instance starts with: 0, 0 and null.
        lot = 0;
        lat = 0;
        address = null;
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
