/*
 * Response of GlobalBuyerBiz.getHomeData and getHomeDataPaged: topics, BA authors and articles in
 * three lists, each filled from its own key. A list whose key is missing stays null, so callers
 * need to check each one separately.
 */
package com.a5.mobile.lib.network.datamodellib.globalbuyer;

import com.a5.mobile.lib.network.datamodellib.beautylive.BADetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlobalBuyHomeDataBean {

    @SerializedName("topic_list")
    private List<GlobalTopicBean> topicList;

    @SerializedName("ba_list")
    private List<BADetail> baList;

    /**
     * Holds the same ArticleBean type that the article list requests return.
     */
    @SerializedName("article_list")
    private List<ArticleBean> articleList;

    public List<GlobalTopicBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<GlobalTopicBean> topicList) {
        this.topicList = topicList;
    }

    public List<BADetail> getBaList() {
        return baList;
    }

    public void setBaList(List<BADetail> baList) {
        this.baList = baList;
    }

    public List<ArticleBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleBean> articleList) {
        this.articleList = articleList;
    }
}
