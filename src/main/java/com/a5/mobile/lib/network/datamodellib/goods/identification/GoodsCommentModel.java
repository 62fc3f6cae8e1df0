package com.a5.mobile.lib.network.datamodellib.goods.identification;

import com.google.gson.annotations.SerializedName;

/**
 * One comment under an identification article; replyNameType 0 means it replies to nobody.
 */
public class GoodsCommentModel {
    @SerializedName("id")
    private int id;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("portrait_url")
    private String portraitUrl;
    @SerializedName("content")
    private String content;
    @SerializedName("comment_time")
    private long commentTime;
    @SerializedName("reply_name")
    private String replyName;
    @SerializedName("reply_name_type")
    private int replyNameType;

    public int getId() {
        return id;
    }

    public long getUserId() {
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
