package com.a5.mobile.lib.network.datamodellib.startup;

import java.io.Serializable;

/**
 * The region of the user, found from the ip or a map point.
 */
public class AddressInfo implements Serializable {
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
