/*
 * A Serializable, mutable city entry with an int id, a string code and name, and a childrens list
 * of Area entries, each behind a plain getter and setter.
 */
package com.a5.mobile.lib.network.datamodellib.user.consignee;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A city of the region list with its districts.
 */
public class City implements Serializable {
    private int id;
    private String code;
    private String name;
    /**
     * This is null until set, and the getter and setter share the list object itself, so edits
     * made through either show in this City.
     */
    private ArrayList<Area> childrens;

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

    public ArrayList<Area> getChildrens() {
        return childrens;
    }

    public void setChildrens(ArrayList<Area> childrens) {
        this.childrens = childrens;
    }
}
