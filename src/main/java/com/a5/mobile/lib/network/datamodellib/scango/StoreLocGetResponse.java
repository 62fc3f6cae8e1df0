package com.a5.mobile.lib.network.datamodellib.scango;

import com.google.gson.annotations.SerializedName;

public class StoreLocGetResponse {

    @SerializedName(a = "id")
    private String storeId;

    @SerializedName(a = "store_number")
    private String storeNumber;

    @SerializedName(a = "store_name")
    private String storeName;

    @SerializedName(a = "location_id")
    private String locationId;

    @SerializedName(a = "location_name")
    private String locationName;

    /**
     * is_need_degauss and scan_url_switch arrive as ints rather than booleans. Their values are
     * stored unchanged, and interpreting them is left to callers.
     */
    @SerializedName(a = "is_need_degauss")
    private int needDegauss;

    @SerializedName(a = "scan_url_switch")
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
