/*
 * Declares the three review endpoint paths as null fields tagged with @Domains, which
 * GoodsCommentBiz registers in its static block before it reads them.
 */
package com.a5.mobile.lib.network.datamodellib.goodscomment;

import com.lorrevo.network.annotations.Domains;

/**
 * 商品评论相关 接口
 */
public class GoodsCommentUrl {

    @Domains(path = "/item/reviews/list")
    public static final String reviewsList = null;

    @Domains(path = "/item/my/reviews/list")
    public static final String myReviewsList = null;

    @Domains(path = "/item/reviews/add")
    public static final String reviewsAdd = null;
}
