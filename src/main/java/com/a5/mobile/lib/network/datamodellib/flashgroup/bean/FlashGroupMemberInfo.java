package com.a5.mobile.lib.network.datamodellib.flashgroup.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One member of a flash or lottery group, as the partners and winners lists of
 * FlashGroupOrderDetail carry it: the masked phone, the head image and a line of text.
 */
public class FlashGroupMemberInfo {
    @SerializedName("phone")
    private String phone;

    @SerializedName("image")
    private String image;

    @SerializedName("content")
    private String content;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
