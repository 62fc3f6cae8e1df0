/*
 * Store and location details parsed from the getStoreLocation reply. @SerializedName maps the
 * server's snake_case keys onto camel-case fields, which are read and written through plain
 * accessors.
 */
package com.a5.mobile.lib.network.datamodellib.scango;

import com.google.gson.annotations.SerializedName;

public class StoreLocGetResponse {

    @SerializedName(value = "id")
    private String storeId;

    @SerializedName(value = "store_number")
    private String storeNumber;

    @SerializedName(value = "store_name")
    private String storeName;

    @SerializedName(value = "location_id")
    private String locationId;

    @SerializedName(value = "location_name")
    private String locationName;

    /**
     * A flag delivered as an int rather than a boolean; a reply without this key leaves it at 0,
     * because Gson skips absent fields.
     */
    @SerializedName(value = "is_need_degauss")
    private int needDegauss;

    /**
     * Also an int flag, with the same 0 default when the key is missing.
     */
    @SerializedName(value = "scan_url_switch")
    private int scanUrlSwitch;

    private String scanUrl;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public int getNeedDegauss() {
        return needDegauss;
    }

    public void setNeedDegauss(int needDegauss) {
        this.needDegauss = needDegauss;
    }

    public int getScanUrlSwitch() {
        return scanUrlSwitch;
    }

    public void setScanUrlSwitch(int scanUrlSwitch) {
        this.scanUrlSwitch = scanUrlSwitch;
    }

    public String getScanUrl() {
        return scanUrl;
    }

    public void setScanUrl(String scanUrl) {
        this.scanUrl = scanUrl;
    }
}
