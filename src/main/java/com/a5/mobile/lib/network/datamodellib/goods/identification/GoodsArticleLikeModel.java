package com.a5.mobile.lib.network.datamodellib.goods.identification;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of a like or unlike: result 1 when it was done, and the article's like status after
 * it (1 liked, 0 not).
 */
public class GoodsArticleLikeModel {
    @SerializedName("result")
    private int result;
    @SerializedName("like_status")
    private int likeStatus;

    public int getResult() {
        return result;
    }

    public int getLikeStatus() {
        return likeStatus;
    }
}
