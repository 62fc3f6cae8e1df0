/*
 * Abstract base for the fields that every content block model here shares. Gson fills the private
 * fields from the keys named in the annotations, so the Java names need not match the keys. Any
 * key absent from the JSON leaves its field null.
 */
package com.a5.mobile.lib.network.datamodellib.tms.tmsdata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class TMSBaseBean implements Serializable {
    /**
     * spm标识
     */
    @SerializedName(value = "trace_id")
    private String spm;

    /**
     * 跳转链接
     */
    @SerializedName(value = "target_url")
    private String targetUrl;

    /**
     * 内容数据id
     */
    @SerializedName(value = "content_data_id")
    private String contentDataId;

    /**
     * Backed by the JSON key "trace_id", not by a key named spm.
     */
    public String getSpm() {
        return spm;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getContentDataId() {
        return contentDataId;
    }

    public void setContentDataId(String contentDataId) {
        this.contentDataId = contentDataId;
    }
}
