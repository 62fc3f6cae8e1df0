/*
 * Holds one grid's content: a "content_id" string and the "data" object, kept as a raw Gson
 * JsonObject.
 */
package com.a5.mobile.lib.network.datamodellib.tms;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TMSContentInfo implements Serializable{

    @SerializedName("content_id")
    private String contentId;
    /**
     * No fixed shape is imposed on "data"; code that reads it looks up its keys itself.
     */
    private JsonObject data;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public JsonObject getData() {
        return data;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }
}
