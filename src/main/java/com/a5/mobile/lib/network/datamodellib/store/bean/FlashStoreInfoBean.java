/*
 * A store entry with getters only, so its values can only be set by reflection; distance is an int
 * while the coordinates stay strings.
 */
package com.a5.mobile.lib.network.datamodellib.store.bean;

import com.lorrevo.network.annotations.UnProguard;

/**
 * 附近闪电购门店列表的一项（距离以米计，坐标为文本）。
 */
@UnProguard
public class FlashStoreInfoBean {

    private long id;
    private String store_name;
    private String address;
    private int distance;
    /**
     * The coordinates are text, so callers must parse them, and a null or malformed value fails at
     * that point, not here.
     */
    private String latitude;
    private String longitude;

    public long getId() {
        return id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getAddress() {
        return address;
    }

    public int getDistance() {
        return distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
