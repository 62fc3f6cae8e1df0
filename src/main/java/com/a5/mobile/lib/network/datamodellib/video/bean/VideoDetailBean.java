/*
 * Gson-mapped record of one video. Each @SerializedName repeats the JSON key, so the Java fields
 * can be renamed without breaking parsing. Only author_liked, liked, like_num and review_num have
 * setters, so these are the values that can change after parsing. share_num and the goods fields
 * stay as received.
 */
package com.a5.mobile.lib.network.datamodellib.video.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One video of a video list: the clip, its author, the goods it shows and its counts. liked and author_liked are 1 when the user likes the video or follows its author.
 */
public class VideoDetailBean implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("video_url")
    private String video_url;

    @SerializedName("cover_img")
    private String cover_img;

    @SerializedName("author_id")
    private String author_id;

    @SerializedName("author_name")
    private String author_name;

    @SerializedName("author_image")
    private String author_image;

    /**
     * The setter changes only this object; the follow state on the server changes only through
     * VideoCenter.likeAuthor with opt 1 or 0.
     */
    @SerializedName("author_liked")
    private int author_liked;

    @SerializedName("liked")
    private int liked;

    /**
     * setLike_num stores any int and is not tied to liked, so a caller changing one must update
     * the other to keep them consistent.
     */
    @SerializedName("like_num")
    private int like_num;

    @SerializedName("review_num")
    private int review_num;

    @SerializedName("share_num")
    private int share_num;

    /**
     * item_id and item_uid are separate keys that are read independently, so use the one the
     * target request expects.
     */
    @SerializedName("item_id")
    private String item_id;

    @SerializedName("item_uid")
    private String item_uid;

    @SerializedName("item_name")
    private String item_name;

    @SerializedName("item_image")
    private String item_image;

    /**
     * Numeric, while max_cps_earn_price is a string, so the two need different handling when shown
     * together.
     */
    @SerializedName("item_min_price")
    private long item_min_price;

    @SerializedName("max_cps_earn_price")
    private String max_cps_earn_price;

    @SerializedName("invitation_code")
    private String invitation_code;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAuthor_image() {
        return author_image;
    }

    public int getAuthor_liked() {
        return author_liked;
    }

    public void setAuthor_liked(int author_liked) {
        this.author_liked = author_liked;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getReview_num() {
        return review_num;
    }

    public void setReview_num(int review_num) {
        this.review_num = review_num;
    }

    public int getShare_num() {
        return share_num;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getItem_image() {
        return item_image;
    }

    public long getItem_min_price() {
        return item_min_price;
    }

    public String getMax_cps_earn_price() {
        return max_cps_earn_price;
    }

    public String getInvitation_code() {
        return invitation_code;
    }
}
