/*
 * Wraps the single brand object of a brand detail response; BrandBiz.getBrand asks HttpEngineWrap
 * to parse the response into this type.
 */
package com.a5.mobile.lib.network.datamodellib.brand;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

@UnProguard
public class TopicBrandDataBean implements Serializable {
    private TopicBrandBean brand;

    public TopicBrandBean getBrand() {
        return brand;
    }

    public void setBrand(TopicBrandBean brand) {
        this.brand = brand;
    }
}
