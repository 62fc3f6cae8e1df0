/*
 * Holds a store's template as three strings, entrances, notice and banners. Because each is a
 * String, a JSON array or object under these keys makes Gson fail, so the server must send them as
 * text.
 */
package com.a5.mobile.lib.network.datamodellib.store.bean;

import com.google.gson.annotations.SerializedName;

public class StoreTemplateBean {

    @SerializedName("entrances")
    private String entrances;

    @SerializedName("notice")
    private String notice;

    @SerializedName("banners")
    private String banners;

    public String getEntrances() {
        return entrances;
    }

    public void setEntrances(String entrances) {
        this.entrances = entrances;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getBanners() {
        return banners;
    }

    public void setBanners(String banners) {
        this.banners = banners;
    }

}
