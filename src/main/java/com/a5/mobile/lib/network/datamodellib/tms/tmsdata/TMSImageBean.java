/*
 * A Gson-mapped image entry extending TMSBaseBean, with a url, a title, a width and a height. Each
 * is bound to its JSON key by @SerializedName and exposed through a getter and a setter.
 */
package com.a5.mobile.lib.network.datamodellib.tms.tmsdata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One image of an image, image_text, banner or image_list grid.
 */
public class TMSImageBean extends TMSBaseBean implements Serializable {

    /**
     * The annotation maps the key image_url to this camelCase field, so renaming the field keeps
     * the mapping but changing the annotation value breaks it.
     */
    @SerializedName(value = "image_url")
    private String imageUrl;

    @SerializedName(value = "title")
    private String title;

    /**
     * Image size, used as weights of the image view.
     */
    @SerializedName(value = "width")
    private double width;

    /**
     * Both doubles default to 0.0 when the key is missing, so any caller that divides by them must
     * guard against zero.
     */
    @SerializedName(value = "height")
    private double height;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }
}
