/*
 * Reply model for fetchSignalByCode, mapped by Gson through the @SerializedName keys onto plain
 * fields with accessors and no checks; absent keys leave strings null and both timestamps at 0.
 */
package com.a5.mobile.lib.network.datamodellib.clipboardcheck;

import com.google.gson.annotations.SerializedName;

public class SignalDataBean {


    /**
     * id is a String, so a numeric JSON id is kept as its text.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("position")
    private String position;

    @SerializedName("target_url")
    private String targetUrl;

    /**
     * This code field comes from the reply and is separate from the code query parameter; nothing
     * here checks that the two match.
     */
    @SerializedName("code")
    private String code;

    @SerializedName("image")
    private String image;

    @SerializedName("text")
    private String text;


    /**
     * gmtCreate and gmtModified are longs read straight from the JSON; this class neither converts
     * them nor fixes their unit.
     */
    @SerializedName("gmt_create")
    private long gmtCreate;

    @SerializedName("gmt_modified")
    private long gmtModified;

    @SerializedName("modifier")
    private String modifier;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }
}
