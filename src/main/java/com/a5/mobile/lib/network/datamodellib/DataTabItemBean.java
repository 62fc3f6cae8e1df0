/*
 * Serializable holder of two integers, tab_index and tab_index_number, each with a getter and a
 * setter.
 */
package com.a5.mobile.lib.network.datamodellib;

import java.io.Serializable;

public class DataTabItemBean implements Serializable {

    private int tab_index;
    private int tab_index_number;

    /**
     * Leaves tab_index_number at the int default of 0. For example, new DataTabItemBean(2) gives
     * index 2 and number 0.
     */
    public DataTabItemBean(int tab_index) {
        this.tab_index = tab_index;
    }

    public DataTabItemBean(int tab_index, int tab_index_number) {
        this.tab_index = tab_index;
        this.tab_index_number = tab_index_number;
    }

    public int getTab_index() {
        return tab_index;
    }

    public void setTab_index(int tab_index) {
        this.tab_index = tab_index;
    }

    public int getTab_index_number() {
        return tab_index_number;
    }

    public void setTab_index_number(int tab_index_number) {
        this.tab_index_number = tab_index_number;
    }
}
