/*
 * Read-only bean filled through its SerializedName keys. Because intro holds HTML, it must go
 * through an HTML renderer rather than be shown as plain text.
 */
package com.a5.mobile.lib.network.datamodellib.globalbuyer;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The head of a topic's page: id, title, intro (HTML) and cover.
 */
public class GlobalTopicHead implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("intro")
    private String intro;

    /**
     * This field keeps the snake_case key as its name, unlike the other fields, so its getter is
     * getIcon_url.
     */
    @SerializedName("icon_url")
    private String icon_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getIcon_url() {
        return icon_url;
    }
}
