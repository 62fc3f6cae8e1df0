/*
 * Wraps the data list of articles; the article list requests in GlobalBuyerBiz deserialize into
 * this type.
 */
package com.a5.mobile.lib.network.datamodellib.globalbuyer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleDataBean {
    @SerializedName("data")
    private List<ArticleBean> data;

    public List<ArticleBean> getData() {
        return data;
    }

    public void setData(List<ArticleBean> data) {
        this.data = data;
    }
}
