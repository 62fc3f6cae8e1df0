/*
 * Holds one page of a BA author's article resources as returned by GlobalBuyerBiz.getBaPhotos: the
 * article_resource list plus total_count, count and offset for paging. All three counters are
 * primitive ints, so a missing key reads as 0.
 */
package com.a5.mobile.lib.network.datamodellib.globalbuyer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaPhotoDataBean {
    @SerializedName("article_resource")
    private List<BaPhotoBean> articleResource;

    @SerializedName("total_count")
    private int totalCount;


    /**
     * count and offset are stored as sent; nothing here checks them against total_count.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("offset")
    private int offset;

    public List<BaPhotoBean> getArticleResource() {
        return articleResource;
    }

    public void setArticleResource(List<BaPhotoBean> articleResource) {
        this.articleResource = articleResource;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
