/*
 * Wraps commodity endpoints as static calls that flatten typed arguments into a String-to-String
 * parameter map. Each call hands that map, an endpoint field from CommodityCenterUrl and a
 * response class to the shared HttpEngineWrap instance. followPrice uses postRequest and the other
 * four use getRequest. The static block runs NetworkHelper.registerDomains on CommodityCenterUrl
 * at class initialization, so it has run before any method reads an endpoint field. Results reach
 * the caller only through the raw CallBack.
 */
package com.a5.mobile.lib.network.datamodellib.commodity;

import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.lorrevo.network.NetworkHelper;

import java.util.HashMap;
import java.util.Map;

public class CommodityCenter {

    static {
        NetworkHelper.registerDomains(CommodityCenterUrl.class);
    }


    public static void queryTogetherOrders(String activityId, int priceSort, String stockCode, int offset, int count, final HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", activityId);
        params.put("offset", offset + "");
        params.put("count", count + "");
        // stock_code is added only when stockCode is non-null and non-empty, so the request then
        // carries no stock_code key at all rather than an empty one; the other four parameters are
        // always present.
        if (!TextUtils.isEmpty((stockCode))) params.put("stock_code", stockCode);
        params.put("price_sort", priceSort + "");
        HttpEngineWrap.getInstance().getRequest(CommodityCenterUrl.itemAddonUrl, params, TogetherOrderRespone.class, callBack);
    }

    public static void queryGroupBuySuggestions(String uid, final HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("item_uid", uid);
        HttpEngineWrap.getInstance().getRequest(CommodityCenterUrl.itemArticleListUrl, params, GroupBuySuggestionResponse.class, callBack);
    }

    public static void queryFreightTogetherOrders(int availableCoupon, int priceGroupId, int tradeType, String stockCode, int offset, int count, final HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("free_mail_price", String.valueOf(availableCoupon));
        // -1 means leave the parameter out: for example priceGroupId -1 and tradeType 2 send
        // trade_type=2 with no price_group_id key.
        if (priceGroupId != -1) {
            params.put("price_group_id", String.valueOf(priceGroupId));
        }
        if (tradeType != -1) {
            params.put("trade_type", String.valueOf(tradeType));
        }
        // Unlike queryTogetherOrders, stock_code is put in whatever stockCode holds, empty or null
        // included.
        params.put("stock_code", stockCode);
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));
        HttpEngineWrap.getInstance().getRequest(CommodityCenterUrl.freeMailSearchItemUrl, params, FreightTogetherOrderBean.class, callBack);
    }


    public static void queryProductCreamComments(String itemUid, final HttpEngine.CallBack callBack){
        Map<String, String> params = new HashMap<>();
        params.put("item_id", itemUid);
        HttpEngineWrap.getInstance().getRequest(CommodityCenterUrl.articleListByItemIdUrl, params, ProductCreamCommentBean.class, callBack);
    }


    public static void followPrice(String itemId, String skuId, String radix, String price, boolean needSms, final HttpEngine.CallBack callBack){
        Map<String, String> params = new HashMap<>();
        params.put("item_id", itemId);
        params.put("sku_id", skuId);
        params.put("radix", radix);
        params.put("price",price);
        params.put("sms", needSms ? "1" : "0");
        HttpEngineWrap.getInstance().postRequest(CommodityCenterUrl.priceFollowUrl, params, ProductCreamCommentBean.class, callBack);
    }
}
