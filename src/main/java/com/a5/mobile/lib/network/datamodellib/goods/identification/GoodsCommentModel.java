/*
 * Gson maps the snake_case keys onto differently named fields (comment_id to id, nick_name to
 * userName, header to portraitUrl), so search by key when tracing the JSON. Every field is
 * read-only.
 */
package com.a5.mobile.lib.network.datamodellib.goods.identification;

import com.google.gson.annotations.SerializedName;

/**
 * One comment under an identification article; replyNameType 0 means it replies to nobody.
 */
public class GoodsCommentModel {
    /**
     * The comment id is parsed as an int, so a value beyond int range would not fit.
     */
    @SerializedName("comment_id")
    private int id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("nick_name")
    private String userName;
    @SerializedName("header")
    private String portraitUrl;
    @SerializedName("content")
    private String content;
    @SerializedName("comment_time")
    private long commentTime;
    /**
     * Read replyName together with replyNameType: with type 0 there is nobody being replied to.
     */
    @SerializedName("reply_nick_name")
    private String replyName;
    @SerializedName("reply_name_type")
    private int replyNameType;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getContent() {
        return content;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public String getReplyName() {
        return replyName;
    }

    public int getReplyNameType() {
        return replyNameType;
    }
}
