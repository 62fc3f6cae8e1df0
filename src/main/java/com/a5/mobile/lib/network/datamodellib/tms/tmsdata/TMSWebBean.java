/*
 * A Gson-mapped entry extending TMSBaseBean whose single field, webUrl, is read from the JSON key
 * web_url.
 */
package com.a5.mobile.lib.network.datamodellib.tms.tmsdata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A web page grid.
 */
public class TMSWebBean extends TMSBaseBean implements Serializable {

    @SerializedName(value = "web_url")
    private String webUrl;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
