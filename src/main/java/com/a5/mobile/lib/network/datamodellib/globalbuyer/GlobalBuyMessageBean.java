/*
 * One flat bean serves both article comments and message-list entries, so the reply fields matter
 * only when the entry answers another user. Every field is filled from the key named in its
 * SerializedName annotation, and there are no setters.
 */
package com.a5.mobile.lib.network.datamodellib.globalbuyer;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One comment of an article, or one entry of the user's message list (a comment on the user's article or a reply to the user). user_type and reply_user_type 1 mark a buyer.
 */
public class GlobalBuyMessageBean implements Serializable {
    /**
     * commentId names the comment and articleId the article it belongs to, which a message entry
     * needs in order to open that article.
     */
    @SerializedName("comment_id")
    private String commentId;

    @SerializedName("article_id")
    private String articleId;

    @SerializedName("user_id")
    private String userId;

    /**
     * Compare with 1 to show the buyer mark on the writer; replyUserType is read the same way for
     * the user being replied to.
     */
    @SerializedName("user_type")
    private int userType;

    @SerializedName("nick_name")
    private String nickName;

    @SerializedName("header")
    private String header;

    @SerializedName("content")
    private String content;

    /**
     * A long value from the server; its unit is not fixed here, so the formatting code decides how
     * to read it.
     */
    @SerializedName("comment_time")
    private long commentTime;

    /**
     * If the JSON omits the reply fields, the strings stay null and replyUserType stays 0, which
     * never equals the buyer value 1.
     */
    @SerializedName("reply_user_id")
    private String replyUserId;

    @SerializedName("reply_user_type")
    private int replyUserType;

    @SerializedName("reply_nick_name")
    private String replyNickName;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * An int flag rather than a boolean, so a check must compare it as a number.
     */
    @SerializedName("is_deleted")
    private int isDeleted;

    public String getCommentId() {
        return commentId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeader() {
        return header;
    }

    public String getContent() {
        return content;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public int getReplyUserType() {
        return replyUserType;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsDeleted() {
        return isDeleted;
    }
}
