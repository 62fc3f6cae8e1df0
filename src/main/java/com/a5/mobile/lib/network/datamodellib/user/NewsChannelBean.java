package com.a5.mobile.lib.network.datamodellib.user;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

/**
 * One message channel; status 1 is on, 0 off. type is the key posted back on update.
 */
@UnProguard
public class NewsChannelBean implements Serializable {

    private String type;
    private String desc;
    private int status;

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
