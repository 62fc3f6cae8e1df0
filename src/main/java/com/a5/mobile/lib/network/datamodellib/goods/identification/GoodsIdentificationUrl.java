/*
 * Endpoint fields for the goods-identification requests, each tagged with a @Domains path. Every
 * field is declared null, and since null is not a constant expression, javac does not inline reads
 * of them. Callers therefore read the field itself after GoodsIdentificationCenter's static block
 * has registered this class.
 */
package com.a5.mobile.lib.network.datamodellib.goods.identification;

import com.lorrevo.network.annotations.Domains;

/**
 * 商品鉴定 接口URL
 */
public class GoodsIdentificationUrl {


    @Domains(path = "/ask/article/get")
    public static final String articleGet = null;

    @Domains(path = "/beautylife/global/comment/list")
    public static final String commentList = null;

    /**
     * This is the only field here that gives a domain key in addition to its path.
     */
    @Domains(domain = "default_h5_header", path = "/buyerArticle")
    public static final String buyerArticle = null;

    @Domains(path = "/global_shopping/article/like")
    public static final String articleLike = null;

    @Domains(path = "/global_shopping/article/unlike")
    public static final String articleUnlike = null;

    @Domains(path = "/beautylife/global/comment")
    public static final String commentAdd = null;

    @Domains(path = "/beautylife/global/comment/delete")
    public static final String commentDelete = null;

}
