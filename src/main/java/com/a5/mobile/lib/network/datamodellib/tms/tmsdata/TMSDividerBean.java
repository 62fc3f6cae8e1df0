package com.a5.mobile.lib.network.datamodellib.tms.tmsdata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A divider or space grid: color "#RRGGBB", alpha 0..1 (opaque when absent) and height in percent
 * of the screen width.
 */
public class TMSDividerBean extends TMSBaseBean implements Serializable {

    @SerializedName(value = "color")
    private String color;

    @SerializedName(value = "alpha")
    private float alpha = 1f;

    @SerializedName(value = "height")
    private float height;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
