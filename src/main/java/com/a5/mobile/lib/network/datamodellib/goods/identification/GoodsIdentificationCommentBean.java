package com.a5.mobile.lib.network.datamodellib.goods.identification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of an article's comments and the article's comment count.
 */
public class GoodsIdentificationCommentBean {
    @SerializedName("total")
    private int total;
    @SerializedName("comment_list")
    private List<GoodsCommentModel> commentList;

    public int getTotal() {
        return total;
    }

    public List<GoodsCommentModel> getCommentList() {
        return commentList;
    }
}
