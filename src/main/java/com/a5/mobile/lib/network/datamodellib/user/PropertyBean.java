package com.a5.mobile.lib.network.datamodellib.user;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

/**
 * One name/value property of a coupon ("consume" is the threshold, any other name the amount, in
 * cents).
 */
@UnProguard
public class PropertyBean implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
