/*
 * Holds one store as listed in a store list response, including a numeric store_id and coordinates
 * kept as floats, with Gson mapping snake_case keys by annotation. It shares its other keys with
 * StoreDetailBean, whose coordinates are strings and which has no store id.
 */
package com.a5.mobile.lib.network.datamodellib.store.bean;

import com.google.gson.annotations.SerializedName;

public class StoreListBean {

    @SerializedName("service_time")
    private String serviceTime;

    @SerializedName("address")
    private String address;

    @SerializedName("distance")
    private String distance;

    @SerializedName("phone")
    private String phone;

    /**
     * latitude and longitude are floats, which hold about seven significant digits; near 121
     * degrees adjacent float values are 2^-17, about 0.0000076 degrees, apart, so a longitude like
     * 121.473701 is stored only to that step.
     */
    @SerializedName("latitude")
    private float latitude;

    @SerializedName("store_name")
    private String storeName;

    @SerializedName("store_id")
    private int storeId;

    @SerializedName("store_image")
    private String storeImage;

    @SerializedName("longitude")
    private float longitude;

    @SerializedName("template")
    private StoreTemplateBean template;

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * setLatitude and setLongitude each come as a long and a float overload. A call with an int
     * picks the long one, which loses nothing since an int has no fraction, while a double such as
     * 31.23 matches neither and needs 31.23f to compile.
     */
    public void setLatitude(long latitude) {
        this.latitude = latitude;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreImage(String storeImage) {
        this.storeImage = storeImage;
    }

    public void setLongitude(long longitude) {
        this.longitude = longitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getPhone() {
        return phone;
    }

    public float getLatitude() {
        return latitude;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public StoreTemplateBean getTemplate() {
        return template;
    }

    public void setTemplate(StoreTemplateBean template) {
        this.template = template;
    }

    /**
     * This float overload is the one that keeps a fractional coordinate, so setLatitude(31.23f)
     * stores about 31.23.
     */
    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

}
