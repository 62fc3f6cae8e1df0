/*
 * Holds a five-level region code set that Gson fills from a JSON object, one string per level from
 * country down to town. It has no logic of its own, so each getter returns whatever the response
 * carried, or null when a key was absent or null.
 */
package com.a5.mobile.lib.network.datamodellib.store.bean;

import com.google.gson.annotations.SerializedName;

public class AddressInfo {
    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("province_code")
    private String provinceCode;

    @SerializedName("city_code")
    private String cityCode;

    @SerializedName("area_code")
    private String areaCode;

    @SerializedName("town_code")
    private String townCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

}
