/*
 * Read-only holder of one brand's display data (id, name, logo, cover, description, colour and
 * link), all kept as strings; only getters exist, so nothing in this class sets them.
 */
package com.a5.mobile.lib.network.datamodellib.brand;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

/**
 * A brand as /item/brand/get answers it.
 */
@UnProguard
public class TopicBrandBean implements Serializable {
    private String brand_id;
    private String name;
    private String logo_url;
    private String brand_cover;
    private String brand_desc;
    /**
     * The colour stays an unparsed string; no format check happens here, so callers must handle
     * null or malformed values.
     */
    private String brand_color;
    private String brand_url;

    public String getBrand_id() {
        return brand_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getBrand_cover() {
        return brand_cover;
    }

    public String getBrand_desc() {
        return brand_desc;
    }

    public String getBrand_color() {
        return brand_color;
    }

    public String getBrand_url() {
        return brand_url;
    }
}
