package com.a5.mobile.lib.network.datamodellib.goodscomment;

import java.util.List;

/**
 * One page of the user's own comments and how many there are in all.
 */
public class MyCommentList {
    private int total;
    private List<MyCommentBean> reviews;

    public int getTotal() {
        return total;
    }

    public List<MyCommentBean> getReviews() {
        return reviews;
    }
}
