/*
 * Holds brand details nested in a scanned product; Gson maps the fields by their own names, and
 * being Serializable lets it be written along with a serialized ScannerProductBean.
 */
package com.a5.mobile.lib.network.datamodellib.store.bean;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

@UnProguard
public class ScannerProductBrand implements Serializable {

    /**
     * id is an int, so a missing id reads as 0 and a value beyond the int range makes Gson fail to
     * parse.
     */
    private int id;

    private String brand_name;

    private String logo;

    private String brand_desc;

    public void setId(int id) {
        this.id = id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setBrand_desc(String brand_desc) {
        this.brand_desc = brand_desc;
    }

    public int getId() {
        return id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getBrand_desc() {
        return brand_desc;
    }

}
