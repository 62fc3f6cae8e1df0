package com.a5.mobile.lib.network.datamodellib.tms;

import java.io.Serializable;

/**
 * The component of a grid: its type names the holder (TMSHelper.registerHolder) or the adapter
 * (TMSHelper.registerAdapter) that shows it.
 */
public class TMSComponentInfo implements Serializable {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
