/*
 * Holds one store task as Gson reads it from JSON: an id, title and subtitle, an image, and three
 * sharing fields for image, link and action. Keys are snake_case and mapped by annotation onto
 * camelCase fields, so only the annotation strings need to match the server.
 */
package com.a5.mobile.lib.network.datamodellib.store.bean;

import com.google.gson.annotations.SerializedName;

public class StoreTaskItemBean {

    /**
     * id is a primitive int, so an absent or null id reads as 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("img_url")
    private String imgUrl;

    @SerializedName("share_img")
    private String shareImg;

    @SerializedName("share_url")
    private String shareUrl;

    /**
     * shareAction is plain text with no accepted set of values checked here; any string from the
     * response is kept.
     */
    @SerializedName("share_action")
    private String shareAction;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareAction() {
        return shareAction;
    }

    public void setShareAction(String shareAction) {
        this.shareAction = shareAction;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
