/*
 * Read-only bean whose fields match the response keys by name. It pairs the comment text, score,
 * pictures and reply with the sku's name, spec and image.
 */
package com.a5.mobile.lib.network.datamodellib.goodscomment;

/**
 * One of the user's own comments (/item/my/reviews/list), with the sku it was written for.
 */
public class MyCommentBean {
    private String item_uid;
    private String sku_name;
    private String sku_spec;
    private String sku_img_url;
    private String sku_reviews;
    /**
     * Pictures come as one String, and any splitting into separate urls is left to the caller.
     */
    private String review_img_urls;
    private long reviews_time;
    /**
     * A plain int with no range check here.
     */
    private int score;
    private String reply;

    public String getItem_uid() {
        return item_uid;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getSku_spec() {
        return sku_spec;
    }

    public String getSku_img_url() {
        return sku_img_url;
    }

    public String getSku_reviews() {
        return sku_reviews;
    }

    public String getReview_img_urls() {
        return review_img_urls;
    }

    public long getReviews_time() {
        return reviews_time;
    }

    public int getScore() {
        return score;
    }

    public String getReply() {
        return reply;
    }
}
