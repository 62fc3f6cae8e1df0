/*
 * A Gson-mapped text entry extending TMSBaseBean, with a text string and an align string, each
 * bound to its JSON key by @SerializedName.
 */
package com.a5.mobile.lib.network.datamodellib.tms.tmsdata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A text grid: its text and alignment ("left", "right", else centered).
 */
public class TMSTextBean extends TMSBaseBean implements Serializable {

    @SerializedName(value = "text")
    private String text;

    /**
     * This is kept as a raw string, and unknown or null values are not rejected here.
     */
    @SerializedName(value = "align")
    private String align;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }
}
