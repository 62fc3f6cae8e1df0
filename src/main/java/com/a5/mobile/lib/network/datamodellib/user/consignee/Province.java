/*
 * Plain mutable holder for one province: numeric id, text code, display name and its City list,
 * each with a getter and setter that store or return the value with no check.
 */
package com.a5.mobile.lib.network.datamodellib.user.consignee;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A province of the region list with its cities.
 */
public class Province implements Serializable {
    private int id;
    private String code;
    private String name;
    /**
     * Stays null until set; getChildrens returns this same list, so edits through it change the
     * province.
     */
    private ArrayList<City> childrens;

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

    public ArrayList<City> getChildrens() {
        return childrens;
    }

    public void setChildrens(ArrayList<City> childrens) {
        this.childrens = childrens;
    }
}
