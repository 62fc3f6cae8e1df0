/*
 * Holds the detail view of one store: name, image, address, phone, service hours, distance,
 * coordinates, a list of activity entries and a layout template, all mapped from snake_case JSON
 * keys by annotation. Unlike StoreListBean it keeps latitude and longitude as strings, so values
 * come back exactly as sent and must be parsed before any distance or map math.
 */
package com.a5.mobile.lib.network.datamodellib.store.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreDetailBean {

    @SerializedName("service_time")
    private String serviceTime;

    @SerializedName("address")
    private String address;

    /**
     * distance is text, so whatever unit or formatting the server uses is kept as is, and nothing
     * here computes it from the coordinates.
     */
    @SerializedName("distance")
    private String distance;

    /**
     * activity is null, not an empty list, when the key is missing.
     */
    @SerializedName("activity")
    private List<StoreDetailActivityBean> activity;

    @SerializedName("phone")
    private String phone;

    /**
     * A JSON number under latitude is still accepted, since Gson turns a bare number into its text
     * for a String field, so 31.23 becomes "31.23".
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("store_name")
    private String storeName;

    @SerializedName("store_image")
    private String storeImage;

    @SerializedName("longitude")
    private String longitude;

    /**
     * The template is nested as its own object and stays null when the response has none, so code
     * reading it must check first.
     */
    @SerializedName("template")
    private StoreTemplateBean template;

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setActivity(List<StoreDetailActivityBean> activity) {
        this.activity = activity;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreImage(String storeImage) {
        this.storeImage = storeImage;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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

    public List<StoreDetailActivityBean> getActivity() {
        return activity;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public String getLongitude() {
        return longitude;
    }

    public StoreTemplateBean getTemplate() {
        return template;
    }

    public void setTemplate(StoreTemplateBean template) {
        this.template = template;
    }

}
