/*
 * Result of the comment, delete, follow and like calls in GlobalBuyerBiz and of
 * getArticlesByLastTime. result, is_update and like_status are kept as raw ints that default to 0
 * when absent.
 */
package com.a5.mobile.lib.network.datamodellib.globalbuyer;

import com.google.gson.annotations.SerializedName;

public class GlobalBuyOperateResultDataBean {
    @SerializedName("result")
    private int result;

    @SerializedName("is_update")
    private int isUpdate;

    @SerializedName("like_status")
    private int likeStatus;

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }
}
