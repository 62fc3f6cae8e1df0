/*
 * Read-only comment record. Each field has an explicit @SerializedName equal to its JSON key, so
 * renaming a Java field keeps the mapping, and no setters exist.
 */
package com.a5.mobile.lib.network.datamodellib.video.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One comment of a video; gmt_created is the time in milliseconds, as text.
 */
public class ReviewBean implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("user_name")
    private String user_name;

    @SerializedName("user_image")
    private String user_image;

    @SerializedName("content")
    private String content;

    /**
     * Kept as text, so it must be parsed to a long before building a date, and a non-numeric value
     * fails at that step.
     */
    @SerializedName("gmt_created")
    private String gmt_created;

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getContent() {
        return content;
    }

    public String getGmt_created() {
        return gmt_created;
    }
}
