/*
 * Read-only brand bean whose snake_case fields match the response keys by name.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import java.io.Serializable;

/**
 * The brand of an item.
 */
public class BrandItem implements Serializable {
    /**
     * The id is a long, so ids beyond int range still fit.
     */
    private long id;
    private String brand_name;
    private String brand_desc;
    private String logo;

    public long getId() {
        return id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_desc() {
        return brand_desc;
    }

    public String getLogo() {
        return logo;
    }
}
