/*
 * Gson-mapped model for a content block whose "tms_data_list" array becomes a list of BADetail
 * entries, plus a link and an image for a "more" entry. The shared trace, target and content-id
 * fields come from TMSBaseBean, and the accessors only read and write the fields.
 */
package com.a5.mobile.lib.network.datamodellib.tms.tmsdata;

import com.a5.mobile.lib.network.datamodellib.beautylive.BADetail;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TMSBAListBean extends TMSBaseBean implements Serializable {

    /**
     * BA列表
     */
    @SerializedName(value = "tms_data_list")
    private List<BADetail> baList;

    /**
     * Returns null, not an empty list, when the JSON lacks the array.
     */
    public List<BADetail> getBaList() {
        return baList;
    }

    public void setBaList(List<BADetail> baList) {
        this.baList = baList;
    }

    /**
     * 更多图片跳转链接
     */
    @SerializedName(value = "more_url")
    private String moreUrl;

    /**
     * 更多图片
     */
    @SerializedName(value = "more_img")
    private String moreImg;

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public String getMoreImg() {
        return moreImg;
    }

    public void setMoreImg(String moreImg) {
        this.moreImg = moreImg;
    }
}
