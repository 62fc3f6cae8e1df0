/*
 * Carries one banner entry, with links, title, thumbnail, a start and end time, an enabled flag,
 * region, recommendation and priority text, as Gson reads it from JSON. It only stores values:
 * nothing here checks the time window or the enabled flag, so callers decide whether a banner is
 * shown.
 */
package com.a5.mobile.lib.network.datamodellib.store.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreBanner implements Serializable {

    /**
     * Each annotation repeats its field name, so renaming the Java field keeps the JSON key intact
     * as long as the annotation string is left alone.
     */
    @SerializedName("target_url")
    private String target_url;

    @SerializedName("id")
    private int id;
    @SerializedName("page_id")
    private String page_id;
    @SerializedName("title")
    private String title;
    @SerializedName("thumb")
    private String thumb;
    /**
     * start_time, end_time and update_time are longs that stay 0 when absent, and nothing here
     * enforces that start_time is not after end_time.
     */
    @SerializedName("start_time")
    private long start_time;
    @SerializedName("end_time")
    private long end_time;
    /**
     * enabled is an int rather than a boolean, so a JSON true or false under this key makes Gson
     * fail, while a missing key reads as 0.
     */
    @SerializedName("enabled")
    private int enabled;
    @SerializedName("activity_url")
    private String activity_url;
    @SerializedName("region_code")
    private String region_code;
    @SerializedName("recommend")
    private String recommend;
    /**
     * The key is spelled piority, and the getter and setter follow that spelling, so a response
     * using any other spelling leaves the field null.
     */
    @SerializedName("piority")
    private String piority;
    @SerializedName("update_time")
    private long update_time;

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setPiority(String piority) {
        this.piority = piority;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getId() {
        return id;
    }

    public String getPage_id() {
        return page_id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public String getRegion_code() {
        return region_code;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getPiority() {
        return piority;
    }

    public long getUpdate_time() {
        return update_time;
    }

}
