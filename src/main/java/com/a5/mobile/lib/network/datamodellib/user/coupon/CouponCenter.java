/*
 * Static helpers that send coupon requests through the HttpEngineWrap singleton. Each one puts its
 * arguments into a String map and hands the response to the caller's CallBack, parsed as the named
 * class when there is one. The static initializer registers CouponUrl before these methods read
 * its fields. getExclusionRecommend reads CartUrl instead, which this class does not register, so
 * it checks that URL for null first.
 */
package com.a5.mobile.lib.network.datamodellib.user.coupon;

import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.datamodellib.cart.CartUrl;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.utils.JSONUtil;
import com.lorrevo.network.NetworkHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponCenter {
    static {
        NetworkHelper.registerDomains(CouponUrl.class);
    }

    public static void exchangeCoupon(String couponCode, HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("coupon_code", couponCode);
        HttpEngineWrap.getInstance().postRequest(CouponUrl.exchangeUrl, params, ExchangeCouponResponse.class, callBack);
    }

    public static void getCouponList(int status, int type, long offset, int count,HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // The numbers go out as decimal text, e.g. status 30, offset 0 and count 15 become "30",
        // "0" and "15".
        params.put("type", String.valueOf(type));
        params.put("status", String.valueOf(status));
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));
        HttpEngineWrap.getInstance().getRequest(CouponUrl.listUserCouponUrl, params, CouponResponse.class,callBack);
    }

    public static void markCouponUsed(String couponUid, HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("coupon_uid", couponUid);
        HttpEngineWrap.getInstance().postRequest(CouponUrl.storeCouponUsedUrl, params, null, callBack);
    }

    public static void checkCouponAvailable(String couponUid, List<OrderItemBean> orderItemBeans, HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("coupon_uid", couponUid);
        // The whole order item list becomes one JSON string parameter, and the response is parsed
        // as CouponAvailableResponse.
        params.put("order_item_list", JSONUtil.toJson(orderItemBeans));
        HttpEngineWrap.getInstance().postRequest(CouponUrl.isAvailableUrl, params, CouponAvailableResponse.class, callBack);
    }

    public static String getExclusionRecommend(int offset, int count, String items, HttpEngine.CallBack callBack) {
        // While CartUrl.recommendUrl is null, this returns null without sending anything;
        // otherwise it returns whatever String getRequest returns.
        if (CartUrl.recommendUrl == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("source", "EXCLUSION");
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));
        // items is left out entirely when it is null or empty, rather than sent as an empty value.
        if (!TextUtils.isEmpty(items)) {
            params.put("items", items);
        }
        return HttpEngineWrap.getInstance().getRequest(CartUrl.recommendUrl, params, CartRecommendResponse.class, callBack);
    }
}
