/*
 * A Serializable, mutable record of one address. It holds identifiers, the recipient's name and
 * mobile, the province, city and area with their codes, the street address and house number, a
 * point of interest, longitude and latitude, store fields, an id card string, int and boolean
 * flags, and a transient view reference. Every field has a plain getter and setter, with no checks
 * and no derived values. Because of the transient modifier, Java serialization skips the view
 * reference, so a deserialized copy comes back with it null.
 */
package com.a5.mobile.lib.network.datamodellib.user.consignee;

import java.io.Serializable;

/**
 * A delivery address of the user (consignee_uid identifies it), with its region, map point and store.
 */
public class Consignee implements Serializable {
    /**
     * Both id and consignee_uid are strings, and nothing here keeps them in step.
     */
    private String id;
    private String consignee_uid;
    private String consignee;
    private String mobile;
    private String province;
    /**
     * Each region name has a matching code field, and the setters change one without the other, so
     * callers must update both together.
     */
    private String province_code;
    private String city;
    private String city_code;
    private String area;
    private String area_code;
    private String address;
    private String house_number;
    /**
     * The poi_name and poi_uid are set separately from address, and nothing ties the point of
     * interest to the street text.
     */
    private String poi_name;
    private String poi_uid;
    /**
     * These are primitive doubles, so an unset point reads 0.0, not null, and a missing location
     * can't be told apart from the point 0,0.
     */
    private double longitude;
    private double latitude;
    /**
     * The stock_code and store_number are separate fields, so setting one does not update the
     * other.
     */
    private String stock_code;
    private String store_name;
    /** the pickup store's number (its stock code) */
    private String store_number;
    private String idcard;
    /**
     * This is a boolean whose getter is named getIs_default, not isIs_default.
     */
    private boolean is_default;
    /**
     * These are int flags with no range check, and an unset value reads 0.
     */
    private int is_locate;
    private int app_state;
    /**
     * This string is stored alongside address, and the two are kept independently.
     */
    private String lightning_address;
    /** the list row's slide view showing this address (not sent) */
    private transient Object transverseSlideView;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConsignee_uid() {
        return consignee_uid;
    }

    public void setConsignee_uid(String consignee_uid) {
        this.consignee_uid = consignee_uid;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public String getPoi_name() {
        return poi_name;
    }

    public void setPoi_name(String poi_name) {
        this.poi_name = poi_name;
    }

    public String getPoi_uid() {
        return poi_uid;
    }

    public void setPoi_uid(String poi_uid) {
        this.poi_uid = poi_uid;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getStock_code() {
        return stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_number() {
        return store_number;
    }

    public void setStore_number(String store_number) {
        this.store_number = store_number;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    /**
     * The getter uses the get prefix even though the field is a boolean.
     */
    public boolean getIs_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public int getIs_locate() {
        return is_locate;
    }

    public void setIs_locate(int is_locate) {
        this.is_locate = is_locate;
    }

    public int getApp_state() {
        return app_state;
    }

    public void setApp_state(int app_state) {
        this.app_state = app_state;
    }

    public String getLightning_address() {
        return lightning_address;
    }

    public void setLightning_address(String lightning_address) {
        this.lightning_address = lightning_address;
    }

    public Object getTransverseSlideView() {
        return transverseSlideView;
    }

    public void setTransverseSlideView(Object transverseSlideView) {
        this.transverseSlideView = transverseSlideView;
    }
}
