/*
 * Implementing IndexableEntity lets an indexable city list group and sort cities by the value that
 * getFieldIndexBy returns.
 */
package com.a5.mobile.lib.network.datamodellib.flashgroup.bean;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 闪送开通的城市，按城市名索引。
 */
@UnProguard
public class CityBean implements IndexableEntity, Serializable {

    private String city_name;
    /**
     * Unlike city_name, city_code has no setter.
     */
    private String city_code;

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_code() {
        return city_code;
    }

    @Override
    public String getFieldIndexBy() {
        // The index key is the city name, so calling setCity_name also changes where the city
        // sorts in the list.
        return city_name;
    }
}
