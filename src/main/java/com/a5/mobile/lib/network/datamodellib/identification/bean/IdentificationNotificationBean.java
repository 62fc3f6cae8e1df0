/*
 * Gson-mapped notification entry for one message, with its comment and article references, read
 * state, sender details and timestamps. It also converts gmt_created to the device clock using
 * gmt_now from the same response.
 */
package com.a5.mobile.lib.network.datamodellib.identification.bean;

import com.google.gson.annotations.SerializedName;

public class IdentificationNotificationBean {
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private int type;
    @SerializedName("comment_id")
    private String comment_id;
    @SerializedName("delete_mark")
    private int delete_mark;
    @SerializedName("comment_content")
    private String comment_content;
    @SerializedName("article_id")
    private String article_id;
    @SerializedName("article_content")
    private String article_content;
    @SerializedName("image_url")
    private String image_url;
    /**
     * read_status is a String, not a number, so comparisons must use string equality.
     */
    @SerializedName("read_status")
    private String read_status;
    @SerializedName("gmt_created")
    private long   gmt_created;
    @SerializedName("gmt_now")
    private long   gmt_now;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nick_name")
    private String nick_name;

    /**
     * Captured at construction, during parsing, as the local counterpart of gmt_now.
     */
    private final long loadTime = System.currentTimeMillis();

    public long getGmtNow() {
        return gmt_now;
    }

    public void setGmtNow(long gmt_now) {
        this.gmt_now = gmt_now;
    }

    // 按服务器与本地时间差校正创建时间
    public long getAdjustedGmtCreated() {
        return gmt_created - (gmt_now - loadTime);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCommentId() {
        return comment_id;
    }

    public void setCommentId(String comment_id) {
        this.comment_id = comment_id;
    }

    public int getDeleteMark() {
        return delete_mark;
    }

    public void setDeleteMark(int delete_mark) {
        this.delete_mark = delete_mark;
    }

    public String getCommentContent() {
        return comment_content;
    }

    public void setCommentContent(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getArticleId() {
        return article_id;
    }

    public void setArticleId(String article_id) {
        this.article_id = article_id;
    }

    public String getArticleContent() {
        return article_content;
    }

    public void setArticleContent(String article_content) {
        this.article_content = article_content;
    }

    public String getImageUrl() {
        return image_url;
    }

    public void setImageUrl(String image_url) {
        this.image_url = image_url;
    }

    public String getReadStatus() {
        return read_status;
    }

    public void setReadStatus(String read_status) {
        this.read_status = read_status;
    }

    public long getGmtCreated() {
        return gmt_created;
    }

    public void setGmtCreated(long gmt_created) {
        this.gmt_created = gmt_created;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nick_name;
    }

    public void setNickName(String nick_name) {
        this.nick_name = nick_name;
    }
}
