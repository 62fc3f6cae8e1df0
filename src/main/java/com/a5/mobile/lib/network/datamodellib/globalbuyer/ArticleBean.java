/*
 * Models an article from the global-buyer feed as Gson reads it: author details, text, media,
 * counters, linked goods, comments and topics. It is Serializable so it can be passed around
 * whole. Its one derived value, the HTML-rendered content, is transient and rebuilt lazily from
 * content by getFormatContent. The nested goods class holds price ranges and stock for each linked
 * item.
 */
package com.a5.mobile.lib.network.datamodellib.globalbuyer;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.a5.mobile.lib.network.datamodellib.beautylive.BADetail;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ArticleBean implements Serializable{
    /**
     * Filled from ba_user_dto; BADetail is the same type GlobalBuyerBiz.getBaDetail returns.
     */
    @SerializedName("ba_user_dto")
    private BADetail baInfo;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * Raw article type as sent by the server; GlobalBuyerBiz sends the same kind of int as
     * article_type when listing articles.
     */
    @SerializedName("article_type")
    private int articleType;

    @SerializedName("publisher_type")
    private int publisherType;//发布者的角色

    @SerializedName("video_cover_url")
    private String videoCoverUrl;

    @SerializedName("content")
    private String content;
    /**
     * Cache of content parsed as HTML. It is transient, so neither Java serialization nor Gson
     * (which skips transient fields by default) stores it; after deserializing it starts null and
     * is rebuilt on demand.
     */
    private transient Spanned formatContent;

    @SerializedName("video_url")
    private String videoUrl;

    private List<String> photos;

    /**
     * Counters and like_status are primitives, so absent keys read as 0.
     */
    @SerializedName("like_count")
    private int likeCount;

    @SerializedName("comment_count")
    private int commentCount;

    @SerializedName("like_status")
    private int likeStatus;

    /**
     * Goods linked to the article, from the item key; getItem returns the list itself.
     */
    @SerializedName("item")
    private List<ArticleGoodsBean> item;

    /**
     * Comments shipped with the article, typed as GlobalBuyMessageBean like the comment lists in
     * GlobalBuyMessageDataBean.
     */
    @SerializedName("comment_list")
    private List<GlobalBuyMessageBean> commentList;

    @SerializedName("ba_article_topics")
    private List<GlobalTopicBean> topicList;

    public List<GlobalTopicBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<GlobalTopicBean> topicList) {
        this.topicList = topicList;
    }

    public int getPublisherType() {
        return publisherType;
    }

    public void setPublisherType(int publisherType) {
        this.publisherType = publisherType;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public List<GlobalBuyMessageBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<GlobalBuyMessageBean> commentList) {
        this.commentList = commentList;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    /**
     * Parses content with Html.fromHtml on the first call and returns the cached Spanned
     * afterwards. When content is null or empty nothing is parsed and null is returned. The check
     * repeats on every call, so content set later is parsed on the next call as long as nothing
     * was cached yet.
     */
    public Spanned getFormatContent() {
        if(formatContent == null && !TextUtils.isEmpty(content)){
            formatContent = Html.fromHtml(content);
        }
        return formatContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public BADetail getBaInfo() {
        return baInfo;
    }

    public void setBaInfo(BADetail baInfo) {
        this.baInfo = baInfo;
    }

    public List<ArticleGoodsBean> getItem() {
        return item;
    }

    public void setItem(List<ArticleGoodsBean> item) {
        this.item = item;
    }

    /**
     * One linked goods item. It is Serializable as well because the outer Serializable class keeps
     * a list of these in a non-transient field.
     */
    public static class ArticleGoodsBean implements Serializable{
        @SerializedName("item_uid")
        private String itemUid;

        @SerializedName("item_short_name")
        private String itemShortName;

        /**
         * Also unannotated, so it maps from a status key.
         */
        private int status;

        /**
         * Prices are longs kept as sent; min and max give a range, and the vip pair is a separate
         * range, each read through its own getter.
         */
        @SerializedName("min_price")
        private long minPrice;

        @SerializedName("max_price")
        private long maxPrice;

        @SerializedName("min_vip_price")
        private long minVipPrice;

        @SerializedName("max_vip_price")
        private long maxVipPrice;

        @SerializedName("item_pic_url")
        private String itemPicUrl;

        @SerializedName("video_id")
        private String videoId;

        //库存数
        @SerializedName("stock_num")
        private int stockNum;

        public long getMinVipPrice() {
            return minVipPrice;
        }

        public void setMinVipPrice(long minVipPrice) {
            this.minVipPrice = minVipPrice;
        }

        public long getMaxVipPrice() {
            return maxVipPrice;
        }

        public void setMaxVipPrice(long maxVipPrice) {
            this.maxVipPrice = maxVipPrice;
        }

        public String getItemUid() {
            return itemUid;
        }

        public void setItemUid(String itemUid) {
            this.itemUid = itemUid;
        }

        public String getItemShortName() {
            return itemShortName;
        }

        public void setItemShortName(String itemShortName) {
            this.itemShortName = itemShortName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(long minPrice) {
            this.minPrice = minPrice;
        }

        public long getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(long maxPrice) {
            this.maxPrice = maxPrice;
        }

        public String getItemPicUrl() {
            return itemPicUrl;
        }

        public void setItemPicUrl(String itemPicUrl) {
            this.itemPicUrl = itemPicUrl;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public int getStockNum() {
            return stockNum;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }
    }
}
