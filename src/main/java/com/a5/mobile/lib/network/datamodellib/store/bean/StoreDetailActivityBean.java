/*
 * Represents one activity entry in a store detail response: a target link, page id, title and
 * thumbnail, read by Gson through snake_case annotations into camelCase fields. It carries the
 * same four keys as StoreBanner but does not implement Serializable, so it cannot be written with
 * Java serialization.
 */
package com.a5.mobile.lib.network.datamodellib.store.bean;

import com.google.gson.annotations.SerializedName;

public class StoreDetailActivityBean {

    @SerializedName("target_url")
    private String targetUrl;

    @SerializedName("page_id")
    private String pageId;
    @SerializedName("title")
    private String title;
    @SerializedName("thumb")
    private String thumb;

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

}
