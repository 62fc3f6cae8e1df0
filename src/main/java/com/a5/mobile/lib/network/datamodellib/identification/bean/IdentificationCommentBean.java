/*
 * Gson-mapped comment entry with its author, photos, counts and the items it mentions. It also
 * adjusts the publish time for the gap between server and device clocks.
 */
package com.a5.mobile.lib.network.datamodellib.identification.bean;

import com.a5.mobile.lib.network.datamodellib.beautylive.BADetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IdentificationCommentBean {
    @SerializedName("server_time")
    public long                              serverTime;//服务器时间
    @SerializedName("like_count")
    private       int                        likeCount;   //点赞数量
    @SerializedName("comment_count")
    private       int                        commentCount;   //评论或者转发数
    @SerializedName("photos")
    private       List<String>               photos;    //用户晒单图片
    @SerializedName("article_status")
    private       int                        articleStatus;
    @SerializedName("publish_time")
    private       long                       publishTime;       //发布时间
    //评论内容
    @SerializedName("id")
    private       String                     id;
    @SerializedName("content")
    private       String                     content;
    @SerializedName("ba_user_dto")
    private       BADetail                   userDetail;
    @SerializedName("essence")
    private       int                        essence;
    //商品信息
    @SerializedName("item_image")
    private       String                     itemImage;
    @SerializedName("item")
    private       List<IdentificationCommentItemBean> items;   //商品

    /**
     * Set when the object is constructed, so during Gson parsing; this is the local moment paired
     * with server_time from the same response.
     */
    private final long loadTime = System.currentTimeMillis();

    // 按服务器与本地时间差校正发布时间
    public long getCorrectedPublishTime() {
        return publishTime - (serverTime - loadTime);
    }

    /**
     * serverTime is also a public field, so it can be changed without this setter pair.
     */
    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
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

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public int getArticleStatus() {
        return articleStatus;
    }

    public void setArticleStatus(int articleStatus) {
        this.articleStatus = articleStatus;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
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

    public void setContent(String content) {
        this.content = content;
    }

    public BADetail getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(BADetail userDetail) {
        this.userDetail = userDetail;
    }

    public int getEssence() {
        return essence;
    }

    public void setEssence(int essence) {
        this.essence = essence;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    /**
     * Null when the response has no "item" key; callers should check before iterating.
     */
    public List<IdentificationCommentItemBean> getItems() {
        return items;
    }

    public void setItems(List<IdentificationCommentItemBean> items) {
        this.items = items;
    }
}
