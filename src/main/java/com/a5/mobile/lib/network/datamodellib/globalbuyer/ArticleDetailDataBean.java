/*
 * Wraps a single article under the article key; getArticle returns it, or null when the key is
 * absent.
 */
package com.a5.mobile.lib.network.datamodellib.globalbuyer;

import com.google.gson.annotations.SerializedName;

public class ArticleDetailDataBean {
    @SerializedName("article")
    private ArticleBean article;

    public ArticleBean getArticle() {
        return article;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }
}
