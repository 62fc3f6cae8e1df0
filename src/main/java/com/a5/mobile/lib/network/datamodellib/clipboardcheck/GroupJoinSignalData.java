/*
 * Reply model for fetchGroupJoinSignal: a contentType string plus a content payload held as an
 * untyped Gson JsonObject, which callers must read key by key or convert to a concrete class
 * themselves.
 */
package com.a5.mobile.lib.network.datamodellib.clipboardcheck;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class GroupJoinSignalData {

    @SerializedName("content_type")
    private String contentType;

    @SerializedName("content")
    private JsonObject content;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public JsonObject getContent() {
        return content;
    }

    public void setContent(JsonObject content) {
        this.content = content;
    }
}
