package com.a5.mobile.lib.network.datamodellib.classifyproduct;

import com.lorrevo.network.annotations.Domains;

/**
 * 商品分类模块请求URL类
 */
public class ClassifyCenterUrl {

    /** 商品分类列表数据 **/
    @Domains(path = "/wosun/item/category/list")
    public static final String categoryListUrl = null;

    /** 品牌列表数据 **/
    @Domains(path = "/wosun/item/brand/list")
    public static final String brandListUrl = null;
}
