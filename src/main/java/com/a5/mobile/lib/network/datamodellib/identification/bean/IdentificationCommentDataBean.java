/*
 * Gson fills the single list from the "comments" key and leaves it null if the key is missing.
 */
package com.a5.mobile.lib.network.datamodellib.identification.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the user's own answers (/beautylife/product_content_comment/page).
 */
public class IdentificationCommentDataBean {
    @SerializedName("comments")
    private List<IdentificationCommentBean> comments;

    public List<IdentificationCommentBean> getComments() {
        return comments;
    }
}
