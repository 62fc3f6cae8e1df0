/*
 * Static entry points for the product classification requests. The class initializer registers
 * ClassifyCenterUrl with NetworkHelper. Each method then passes a ClassifyCenterUrl field, null
 * and a response class to HttpEngineWrap.getRequest along with the caller's callBack.
 */
package com.a5.mobile.lib.network.datamodellib.classifyproduct;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.lorrevo.network.NetworkHelper;

/**
 * 商品分类模块请求数据类
 */
public class ClassifyCenter {

    static {
        NetworkHelper.registerDomains(ClassifyCenterUrl.class);
    }

    /**
     * 商品分类列表数据
     */
    public static void requestCategoryList(HttpEngine.CallBack callBack) {
        HttpEngineWrap.getInstance().getRequest(ClassifyCenterUrl.categoryListUrl, null,CatgoryListData.class, callBack);
    }

    /**
     * 树形品牌数据
     */
    public static void requestBrandList(HttpEngine.CallBack callBack) {
        HttpEngineWrap.getInstance().getRequest(ClassifyCenterUrl.brandListUrl, null,BrandItemDataResponse.class, callBack);
    }

}
