/*
 * Gson-mapped goods list block: the "tms_data_list" array becomes TMSGoodsBean entries, plus a
 * link and an image for a "more" entry. The same JSON key holds different element types in the
 * sibling blocks, so the class chosen for parsing decides how each entry is read.
 */
package com.a5.mobile.lib.network.datamodellib.tms.tmsdata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TMSSkuListBean extends TMSBaseBean implements Serializable {

    /**
     * 商品列表
     */
    @SerializedName(value = "tms_data_list")
    private List<TMSGoodsBean> goodsList;

    public List<TMSGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<TMSGoodsBean> goodsList) {
        this.goodsList = goodsList;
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
