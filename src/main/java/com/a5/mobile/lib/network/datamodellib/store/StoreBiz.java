/*
 * Sends the store, scanner, lightning-store, task, coupon and consignee address requests. Each
 * static method builds a parameter map from its arguments and passes it to HttpEngineWrap's
 * getRequest or postRequest, together with a StoreUrl field, a response type and the caller's
 * callback; none returns a value. The static block registers StoreUrl with NetworkHelper when the
 * class loads, before any method can run. Four methods share storeActivityUrl and differ only in
 * the keys they send and in whether the reply is typed as a list or a detail bean. Nothing is kept
 * between calls.
 */
package com.a5.mobile.lib.network.datamodellib.store;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.CityBean;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FDeliveryAddressListResponse;
import com.a5.mobile.lib.network.datamodellib.store.bean.LatLongToAddressDataBean;
import com.a5.mobile.lib.network.datamodellib.store.bean.ScannerProductBean;
import com.a5.mobile.lib.network.datamodellib.store.bean.ScannerStoreBean;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreDetailBean;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreListDataBean;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreTaskListBean;
import com.google.gson.reflect.TypeToken;
import com.lorrevo.network.NetworkHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreBiz {
    static {
        NetworkHelper.registerDomains(StoreUrl.class);
    }

    //获取门店列表
    public static void getStoreList(double lng, double lat, String cityCode, HttpEngine.CallBack<StoreListDataBean> callback) {
        Map<String, String> params = new ArrayMap<>();
        // String.valueOf gives Java's decimal text for a double; for example, 116.4 becomes
        // "116.4". citycode is put even when null.
        params.put("lon", String.valueOf(lng));
        params.put("lat", String.valueOf(lat));
        params.put("citycode", cityCode);

        HttpEngineWrap.getInstance().getRequest(StoreUrl.storeActivityUrl, params, StoreListDataBean.class, callback);
    }

    //获取门店详情
    public static void getStoreDetail(String storeId, String lng, String lat, HttpEngine.CallBack<StoreDetailBean> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // String.valueOf on a String returns it unchanged except that null becomes the text
        // "null", so a missing store_id, lon or lat is sent as that word.
        params.put("store_id", String.valueOf(storeId));
        params.put("lon", String.valueOf(lng));
        params.put("lat", String.valueOf(lat));

        // Same endpoint as getStoreList, but the reply is typed as StoreDetailBean.
        HttpEngineWrap.getInstance().getRequest(StoreUrl.storeActivityUrl, params, StoreDetailBean.class, callBack);
    }

    /**
     * @Description 根据storeId查询附近门店
     */
    public static void getStoreListByStore(String storeId, String cityCode, String lng, String lat, HttpEngine.CallBack<StoreListDataBean> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // store_id is added only when non-empty; citycode, lon and lat are always added, and a
        // null lon or lat becomes "null".
        if (!TextUtils.isEmpty(storeId)) {
            params.put("store_id", storeId);
        }
        params.put("citycode", cityCode);
        params.put("lon", String.valueOf(lng));
        params.put("lat", String.valueOf(lat));

        HttpEngineWrap.getInstance().getRequest(StoreUrl.storeActivityUrl, params, StoreListDataBean.class, callBack);
    }

    /**
     * @Description 根据storeId, cityCode, lng, lat 查询门店详情
     */
    public static void getStoreDetailByStore(String storeId, String cityCode, String lng, String lat, HttpEngine.CallBack<StoreDetailBean> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Unlike getStoreListByStore, store_id is put even when null or empty.
        params.put("store_id", storeId);
        params.put("citycode", cityCode);
        params.put("lon", String.valueOf(lng));
        params.put("lat", String.valueOf(lat));

        HttpEngineWrap.getInstance().getRequest(StoreUrl.storeActivityUrl, params, StoreDetailBean.class, callBack);
    }

    /**
     * @Description 根据经纬度获取地址
     */
    public static void getAddressByLatLong(String lng, String lat, HttpEngine.CallBack<LatLongToAddressDataBean> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Each coordinate is added only when non-empty, so if one is missing the other is still
        // sent.
        if (!TextUtils.isEmpty(lng)) {
            params.put("longitude", lng);
        }
        if (!TextUtils.isEmpty(lat)) {
            params.put("latitude", lat);
        }

        HttpEngineWrap.getInstance().getRequest(StoreUrl.deliveryAddressUrl, params, LatLongToAddressDataBean.class, callBack);
    }

    public static void getScannerStore(double lng, double lat, String bc_item_id, HttpEngine.CallBack<ScannerStoreBean> callBack) {
        // The map is raw-typed, so the compiler does not check its keys or values; "" + lng turns
        // the double into the same text that String.valueOf would give.
        Map params = new ArrayMap<String, String>();
        params.put("longitude", "" + lng);
        params.put("latitude", "" + lat);
        // bc_item_id is sent under the key item_id.
        params.put("item_id", bc_item_id);
        HttpEngineWrap.getInstance().getRequest(StoreUrl.storeDiscountUrl, params, ScannerStoreBean.class, callBack);
    }

    public static void getScannerProduct(double lng, double lat, String bar_code, HttpEngine.CallBack<ScannerProductBean> callBack) {
        // Same pattern as getScannerStore, but it sends bar_code and uses barCodeUrl.
        Map params = new ArrayMap<String, String>();
        params.put("longitude", "" + lng);
        params.put("latitude", "" + lat);
        params.put("bar_code", bar_code);
        HttpEngineWrap.getInstance().getRequest(StoreUrl.barCodeUrl, params, ScannerProductBean.class, callBack);
    }

    /**
     * 通过地址UID获取最近的闪电购门店
     */
    public static void getFlashStoreByUid(String consigneeUid, HttpEngine.CallBack back) {
        Map<String, String> params = new HashMap<>();
        // Sent under the camel-case key consigneeUid, unlike the snake-case keys elsewhere.
        params.put("consigneeUid", consigneeUid);
        HttpEngineWrap.getInstance().getRequest(StoreUrl.nearestByAddressIdUrl, params, FlashStoreResponse.class, back);

    }

    /**
     * 获取闪电购各个位置
     */
    public static void getLightningLocations(double longitude, double latitude, HttpEngine.CallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        // map_type is fixed here, and the reply is typed as a raw ArrayList, so this call does not
        // fix its element type.
        params.put("map_type", "baidu");
        HttpEngineWrap.getInstance().getRequest(StoreUrl.lightningLocationUrl, params, ArrayList.class, back);

    }

    /**
     * 通过经纬度获取最近的闪电购门店
     */
    public static void getNearestStoreByPoint(double longitude, double latitude, HttpEngine.CallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        // No map_type is sent, unlike getNearestStoreTencent, which calls the same endpoint.
        HttpEngineWrap.getInstance().getRequest(StoreUrl.nearestByPointUrl, params, FlashStoreResponse.class, back);

    }

    /**
     * 通过详细地址获取最近的闪电购门店
     *
     * @param address 详细地址
     * @param city    城市
     */
    public static void postNearestStoreByAddress(String address, String city, HttpEngine.CallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("address", address);
        params.put("city", city);
        // This is the only nearest-store lookup that goes through postRequest, with address and
        // city as its two parameters.
        HttpEngineWrap.getInstance().postRequest(StoreUrl.nearestByAddressUrl, params, FlashStoreResponse.class, back);

    }

    /*门店任务*/
    public static void getBeautyTimeTasks(String store_id, HttpEngine.CallBack<StoreTaskListBean> callBack) {
        Map<String, String> params = new HashMap<>();
        // store_id is put as given, even when null.
        params.put("store_id", store_id);
        HttpEngineWrap.getInstance().getRequest(StoreUrl.beautyTimeTaskUrl, params, StoreTaskListBean.class, callBack);
    }

    //兑换优惠卷
    public static void exchangeCoupon(String couponId, HttpEngine.CallBack callback) {
        Map<String, String> params = new HashMap<>();
        // couponId is sent under coupon_code, and the reply is typed as FlashStoreResponse, the
        // same class the nearest-store calls use.
        params.put("coupon_code", couponId);
        HttpEngineWrap.getInstance().postRequest(StoreUrl.exchangeCouponUrl, params, FlashStoreResponse.class, callback);
    }

    //查询收货地址列表
    public static void getConsigneeAddressList(HttpEngine.CallBack callBack){
        Map<String, String> params = new HashMap<>();
        // map_type is fixed; no other parameter is sent.
        params.put("map_type", "baidu");
        HttpEngineWrap.getInstance().getRequest(StoreUrl.consigneeListUrl, params, FDeliveryAddressListResponse.class, callBack);
    }

    /**
     * 获取最近闪电购门店腾讯地图
     */
    public static void getNearestStoreTencent(double longitude, double latitude, HttpEngine.CallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        // The only difference from getNearestStoreByPoint is this added map_type entry.
        params.put("map_type", "tencent");
        HttpEngineWrap.getInstance().getRequest(StoreUrl.nearestByPointUrl, params, FlashStoreResponse.class, back);
    }

    //获得闪电购开通城市列表
    public static void getLightningCities(HttpEngine.CallBack<List<CityBean>> callBack){
        // An anonymous TypeToken subclass keeps the generic List<CityBean> type, which a plain
        // class literal would lose to erasure; that Type is passed in place of a response class,
        // and no parameters are sent.
        Type type = new TypeToken<List<CityBean>>(){}.getType();
        HttpEngineWrap.getInstance().getRequest(StoreUrl.lightningCityUrl,null,type,callBack);
    }
}
