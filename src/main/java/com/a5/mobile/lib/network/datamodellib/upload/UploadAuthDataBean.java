/*
 * Wrapper that Gson fills from the auth response, whose "stsInfo" object becomes an
 * UploadAuthBean; stsInfo stays null when that key is absent.
 */
package com.a5.mobile.lib.network.datamodellib.upload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadAuthDataBean implements Serializable {
    @SerializedName(value = "stsInfo")
    private UploadAuthBean stsInfo;

    public UploadAuthBean getStsInfo() {
        return stsInfo;
    }

    public void setStsInfo(UploadAuthBean stsInfo) {
        this.stsInfo = stsInfo;
    }
}
