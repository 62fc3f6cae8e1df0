/*
 * A Serializable, mutable region entry with an int id and a string code and name, each behind a
 * plain getter and setter.
 */
package com.a5.mobile.lib.network.datamodellib.user.consignee;

import java.io.Serializable;

/**
 * A district of the region list: id, code and name.
 */
public class Area implements Serializable {
    private int id;
    /**
     * The code is a String, so any leading zeros are kept.
     */
    private String code;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
