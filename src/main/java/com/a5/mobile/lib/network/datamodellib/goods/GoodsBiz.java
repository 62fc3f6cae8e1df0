/*
 * Static request builders for the goods screens, registering GoodsUrl once when the class loads
 * and then turning each call's arguments into a parameter map. Each method hands the map, a
 * response class and the caller's callback to the shared HttpEngineWrap instance, so results
 * arrive only through that callback. Optional arguments are added to the map only when present, so
 * the server never sees empty keys for them.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.datamodellib.goods.bean.GoodsSuggestionBean;
import com.a5.mobile.lib.network.datamodellib.goods.bean.GroupBuyGoods;
import com.lorrevo.network.NetworkHelper;

import java.util.HashMap;
import java.util.Map;

public class GoodsBiz {
    static {
        NetworkHelper.registerDomains(GoodsUrl.class);
    }

    public  static void fetchGoods(String item_uid,HttpEngine.CallBack<Goods> callBack){
        fetchGoodsByStockCode(item_uid,null,callBack);
    }

    /**
     * An empty or null stock_code sends item_uid alone, which is exactly what fetchGoods relies on
     * when it passes null.
     */
    public  static void fetchGoodsByStockCode(String item_uid, String stock_code, HttpEngine.CallBack<Goods> callBack) {
        Map<String, String> map = new ArrayMap<>();
        map.put("item_uid", item_uid);
        if (!TextUtils.isEmpty(stock_code)) {
            map.put("stock_code", stock_code);
        }
        HttpEngineWrap.getInstance().getRequest(GoodsUrl.ITEM_WS_GET_PATH, map, Goods.class, callBack);
    }


    public static void fetchDanMu(HttpEngine.CallBack<DanMuDataBean> callBack) {
        // An empty map, not null, is passed, so the request goes out with no parameters.
        ArrayMap<String, String> map = new ArrayMap<>();
        HttpEngineWrap.getInstance().getRequest(GoodsUrl.BUBBLE_ITEM_DETAIL_PATH, map, DanMuDataBean.class, callBack);
    }

    public static void fetchGoodsCoupons(String item_id, HttpEngine.CallBack<GoodsCouponsData> callBack) {
        Map<String, String> map = new ArrayMap<>();
        map.put("item_id", item_id);
        HttpEngineWrap.getInstance().getRequest(GoodsUrl.ITEM_COUPONS_PATH, map, GoodsCouponsData.class, callBack);
    }

    public static void submitSku(String item_uid, String sku_id, HttpEngine.CallBack callback) {
        Map<String, String> map = new ArrayMap<>();
        map.put("item_uid", item_uid);
        if (!TextUtils.isEmpty(sku_id)) {
            map.put("sku_id", sku_id);
        }
        // Response class is null, so the callback gets no parsed body; only success or failure
        // matters here.
        HttpEngineWrap.getInstance().postRequest(GoodsUrl.ITEM_SUBSCRIBE_ADD_PATH, map, null, callback);
    }

    public static void useCoupon(String coupon_code, HttpEngine.CallBack callback) {
        Map<String, String> map = new ArrayMap<>();
        map.put("coupon_code", coupon_code);
        HttpEngineWrap.getInstance().postRequest(GoodsUrl.COUPON_ACTIVATE_BY_CODE_PATH, map, null, callback);
    }

    public static void fetchGroupBuyGoods(String item_uid, String groupUid, HttpEngine.CallBack<GroupBuyGoods> callBack) {
        // Unlike the other builders, both keys are always put, even when groupUid is null.
        Map<String,String> map = new HashMap<>();
        map.put("item_uid",item_uid);
        map.put("form_group_uid",groupUid);
        HttpEngineWrap.getInstance().getRequest(GoodsUrl.ITEM_GET_PATH,map,GroupBuyGoods.class,callBack);
    }

    public static void fetchMemberInfo(HttpEngine.CallBack callback) {
        HttpEngineWrap.getInstance().postRequest(GoodsUrl.JUDGE_MEMBER_GET_PATH, null, UserMemberBean.class, callback);
    }
    /**
     * Offset 0 is sent because the check is >= 0, but count 0 is dropped because it needs > 0. A
     * negative offset is left to the server default.
     */
    public static void fetchSuggestions(String source, String item_id, int offset, int count,HttpEngine.CallBack<GoodsSuggestionBean> callback){
        Map<String,String> map = new ArrayMap<>();
        map.put("source",source);
        if(offset>=0){
            map.put("offset",String.valueOf(offset));
        }
        if(count>0){
            map.put("count",String.valueOf(count));
        }
        if (!TextUtils.isEmpty(item_id)) {
            map.put("item_id", item_id);
        }
        HttpEngineWrap.getInstance().getRequest(GoodsUrl.RECOMMEND_PATH, map, GoodsSuggestionBean.class,callback);
    }
}
