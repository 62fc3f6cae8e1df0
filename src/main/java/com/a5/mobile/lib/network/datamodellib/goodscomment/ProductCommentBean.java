/*
 * Read-only bean whose fields match the response keys by name. tryout_url and tryout_img_url
 * belong to try-out reports.
 */
package com.a5.mobile.lib.network.datamodellib.goodscomment;

/**
 * One comment of a goods as the comment lists show it. review_img_urls holds the picture urls
 * separated by commas; review_type 2 marks a try-out report.
 */
public class ProductCommentBean {
    private String nick_name;
    private String user_img_url;
    private String sku_reviews;
    private String sku_spec;
    /**
     * One String that the caller splits on commas, so "a.jpg,b.jpg" gives two picture urls.
     */
    private String review_img_urls;
    private long reviews_time;
    private int score;
    private String reply;
    /**
     * Compare with 2 to pick the try-out layout, which uses tryout_url and tryout_img_url; other
     * values are ordinary comments.
     */
    private int review_type;
    private String tryout_url;
    private String tryout_img_url;

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_img_url() {
        return user_img_url;
    }

    public String getSku_reviews() {
        return sku_reviews;
    }

    public String getSku_spec() {
        return sku_spec;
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

    public int getReview_type() {
        return review_type;
    }

    public String getTryout_url() {
        return tryout_url;
    }

    public String getTryout_img_url() {
        return tryout_img_url;
    }
}
