/*
 * Sends the two brand-page GET requests. One is a paged goods list parsed into BrandGoods, and the
 * other is a brand detail parsed into TopicBrandDataBean. Both build a query map that always has
 * brand_id, and they add stock_code and trade_type only when TextUtils.isEmpty says the value is
 * non-empty. The static block hands BrandUrl to NetworkHelper.registerDomains when the class
 * loads, which happens before either method reads a URL field.
 */
package com.a5.mobile.lib.network.datamodellib.brand;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.lorrevo.network.NetworkHelper;

import java.util.Map;

public class BrandBiz {

    static {
        NetworkHelper.registerDomains(BrandUrl.class);
    }

    /**
     * 品牌主题</br>
     * 获取品牌商品列表
     */
    public static void listBrandGoods(String brand_id, String stockCode, String type, int offset, int count, HttpEngine.CallBack<BrandGoods> callBack) {
        Map<String, String> params = new ArrayMap<>();
        params.put("brand_id", brand_id);
        // offset and count go out as decimal text, so offset 20 and count 10 become "20" and "10".
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));
        if (!TextUtils.isEmpty(stockCode)) {
            params.put("stock_code", stockCode);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("trade_type", type);
        }
        HttpEngineWrap.getInstance().getRequest(BrandUrl.brandGoodsListUrl, params, BrandGoods.class, callBack);
    }

    /**
     * 品牌主题</br>
     * 获取品牌信息
     */
    public static void getBrand(String id, String stockCode, String type, HttpEngine.CallBack<TopicBrandDataBean> callBack) {
        Map<String, String> params = new ArrayMap<>();
        params.put("brand_id", id);
        if (!TextUtils.isEmpty(stockCode)) {
            params.put("stock_code", stockCode);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("trade_type", type);
        }
        HttpEngineWrap.getInstance().getRequest(BrandUrl.brandDetailUrl, params, TopicBrandDataBean.class, callBack);
    }
}
