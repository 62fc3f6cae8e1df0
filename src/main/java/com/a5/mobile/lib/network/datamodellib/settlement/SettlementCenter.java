/*
 * Turns settlement, coupon, order, member-card, pickup, consignee and group-buy inputs into string
 * parameter maps and sends them through the shared HttpEngineWrap instance. Each call names the
 * bean class for the response and passes the caller's callback along. Lists and beans travel as
 * JSON strings made by JSONUtil, so parameters stay a flat String-to-String map. submitSettlement
 * calls buildFormGroupMap to attach group data, and createGroupOrder fills a GroupOrderBean and
 * hands it to loadFlashGroupSettlement. Some methods return the String that getRequest or
 * postRequest returns; others drop it.
 */
package com.a5.mobile.lib.network.datamodellib.settlement;

import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FGProductPage;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ActivityBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.AddOrderResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.Coupon;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.CouponResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.FlashGroupAddOrderBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.GroupOrderBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ItemMarketItem;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.MemberCradResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.NearestStoreResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SettlementFlashGroupResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SettlementResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.StoreConsignee;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.StorePickupStockResponse;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.ConsigneeListResponse;
import com.a5.mobile.lib.network.utils.JSONUtil;
import com.lorrevo.network.NetworkHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**结算相关接口*/
public class SettlementCenter {

    static {
        // 初始化SettlementUrl中由@Domains注解的地址
        NetworkHelper.registerDomains(SettlementUrl.class);
    }

    /**
     * 获取结算信息接口
     *
     * @param isPreloaded          是否自动选择优惠券
     * @param activityItemList     活动商品
     * @param consignee            收货人
     * @param coupon        优惠券
     * @param memberCradItem       会员购物卡
     * @param serviceType          物流类型，为3时上传预约送达时间
     * @param deliveryTimes 预约送达的开始和结束时间
     * @param invalidItemList 无效的商品
     * @param prePaymentType 作为flash_stock_code上传
     * @param callback 结果回调
     */
    public static String submitSettlement(boolean isPreloaded, ArrayList<OrderItemBean> activityItemList,
                                          Consignee consignee, Coupon coupon, MemberCradResponse.MemberCradItem memberCradItem,
                                          ArrayList<ActivityBean> activityList, String[] deliveryTimes,
                                          String serviceType, ArrayList<ItemMarketItem> invalidItemList,
                                          String prePaymentType, HttpEngine.CallBack callback){
        HashMap<String,String> requestData = new HashMap<String,String>();
        // The item list is sent as JSON without a null check; most other fields below are added
        // only when set.
        requestData.put("order_item_list", JSONUtil.toJson(activityItemList));
        if(consignee!=null && 
                !TextUtils.isEmpty(consignee.getConsignee_uid())){
            requestData.put("consignee_uid", consignee.getConsignee_uid());
        }
        // stock_code is sent only when the consignee has both a store name and a stock code. A
        // consignee with a stock code but no store name sends none.
        if(consignee!=null && 
                !TextUtils.isEmpty(consignee.getStore_name())
                && !TextUtils.isEmpty(consignee.getStock_code())){
            requestData.put("stock_code", consignee.getStock_code());
        }
        // service_type is sent as given, and only "3" adds the delivery window. Index 0 is the
        // start and index 1 the end, so a one-element array sends only the start time.
        if(serviceType!=null){
            requestData.put("service_type", serviceType);
            if(serviceType.equals("3")){
                if(deliveryTimes!=null&&deliveryTimes.length>0){
                    requestData.put("delivery_start_time", deliveryTimes[0]);
                }
                if(deliveryTimes!=null&&deliveryTimes.length>1){
                    requestData.put("delivery_end_time", deliveryTimes[1]);
                }
            }
        }
        // Only the coupon uid is sent, not the coupon itself.
        if(coupon!=null && coupon.getCoupon_uid()!=null){
            requestData.put("coupon_uid",  coupon.getCoupon_uid());
        }
        // member_card and card_point are checked separately, so a card item can send either one or
        // both. The points come from getNew_point_value.
        if(memberCradItem!=null && memberCradItem.getMember_card()!=null){
            requestData.put("member_card", memberCradItem.getMember_card());
        }
        if(memberCradItem!=null && memberCradItem.getNew_point_value() != null){
            requestData.put("card_point", memberCradItem.getNew_point_value());
        }
        // buildFormGroupMap returns null unless the first item carries a form-group id. When it
        // returns a map, that map is nested as a JSON string under extend_map.
        Map<String, String> extendMap = buildFormGroupMap(activityItemList);
        if(extendMap != null) {
            requestData.put("extend_map", JSONUtil.toJson((Object) extendMap));
        }
        // Null or empty activity and invalid-item lists are left out entirely rather than sent as
        // empty JSON arrays.
        if (activityList != null && activityList.size() > 0) {
            requestData.put("activity_map", JSONUtil.toJson(activityList));
        }
        if(invalidItemList!=null&&invalidItemList.size()>0){
            requestData.put("invalid_item_list", JSONUtil.toJson(invalidItemList));
        }
        // prePaymentType is put under flash_stock_code with no blank check, and isPreloaded
        // becomes auto_select_coupon "1" or "0".
        requestData.put("flash_stock_code", prePaymentType);
        requestData.put("auto_select_coupon", isPreloaded ? "1" :"0");
        return HttpEngineWrap.getInstance().postRequest(SettlementUrl.URL_SETTLEMENT_GET, 
                requestData, SettlementResponse.class, callback);
    }

    /**
     * Only the first item is inspected. If it has a form-group uid or a property uid, all three
     * group fields are copied into a new map, nulls included. A null list, an empty list, or a
     * first item with neither uid gives null.
     */
    public static Map<String,String> buildFormGroupMap(ArrayList<OrderItemBean> activityItemList) {
        Map<String,String> extendMap = null;
        if(activityItemList != null && activityItemList.size() > 0) {
            OrderItemBean item = activityItemList.get(0);
            if(item.getForm_group_uid() != null || item.getForm_group_property_uid() != null) {
                extendMap = new HashMap<String, String>();
                extendMap.put("form_group_uid", item.getForm_group_uid());
                extendMap.put("serllerId_id", item.getSerllerId_id());
                extendMap.put("form_group_property_uid", item.getForm_group_property_uid());
            }
        }
        return extendMap;
    }

    /***
     * 加载优惠券列表
     * @param arrayList 活动商品
     * @param status 优惠券状态
     * @param callBack 回调
     */
    public static void loadCoupons(ArrayList<OrderItemBean> arrayList,String status,HttpEngine.CallBack callBack){
        // A null list or null callback returns before any request, so the callback is not invoked.
        if(arrayList==null||callBack==null){
            return;
        }
        HashMap<String,String> requestData = new HashMap<String,String>();
        requestData.put("order_item_list", JSONUtil.toJson(arrayList));
        requestData.put("status", status);
        // Fixed window: offset 0 and count 50, so one request asks for at most 50 coupons.
        requestData.put("offset", "0");
        requestData.put("count","50");
        HttpEngineWrap.getInstance()
                .postRequest(SettlementUrl.URL_COUPON_LIST,
                        requestData, CouponResponse.class, callBack);
    }

    public static void addOrder(OrderBean orderBean,HttpEngine.CallBack callBack){
        // Same guard as loadCoupons: a null order or null callback returns without a request.
        if(orderBean==null||callBack==null){
            return;
        }
        HashMap<String,String> requestData = new HashMap<String,String>();
        // The whole order bean is serialized into the single order parameter.
        requestData.put("order", JSONUtil.toJson(orderBean));
        HttpEngineWrap.getInstance()
                .postRequest(SettlementUrl.URL_ORDER_ADD, requestData, AddOrderResponse.class, callBack);
    }

    /**加载购物卡和积分*/
    public static void loadMemberCards(HttpEngine.CallBack callBack){
        // Sent with a null parameter map, since no inputs are needed.
        HttpEngineWrap.getInstance().getRequest(SettlementUrl.URL_MEMBER_CARD_POINTS, null, MemberCradResponse.class, callBack);
    }

    /**
     * 更新购物的身份证号码
     */
    public static void updateConsigneeIdCard(String idCard,String consigneeId,HttpEngine.CallBack<Boolean> callBack){
        HashMap<String,String> requestData = new HashMap<String,String>();
        // These keys are idcard and consigneeId in camel case, unlike the snake_case keys
        // elsewhere; the callback is typed to Boolean.
        requestData.put("idcard",idCard);
        requestData.put("consigneeId",consigneeId);
        HttpEngineWrap.getInstance()
                .getRequest(SettlementUrl.URL_CONSIGNEE_IDCARD_UPDATE, requestData, Boolean.class, callBack);
    }

    
    /**加载附近自提点.*/
    public static void loadNearestPickupPoints(Double longitude,Double latitude,HttpEngine.CallBack callBack){
        HashMap<String,String> requestData = new HashMap<>();
        // Both coordinates are put unconditionally; String.valueOf turns a null Double into the
        // text "null".
        requestData.put("longitude",String.valueOf(longitude));
        requestData.put("latitude",String.valueOf(latitude));
        HttpEngineWrap.getInstance().getRequest(SettlementUrl.URL_PICKUP_POINT_LIST, requestData, NearestStoreResponse.class, callBack);
    }
    
    /**加载自提点*/
    public static void loadPickupAreas(String countryCode, String provinceCode, String cityCode, String areaCode,
                                        String townCode, HttpEngine.CallBack callBack) {
        // Each region code is optional; with none given, the request carries an empty map.
        HashMap<String,String> requestData = new HashMap<>();
        if (!TextUtils.isEmpty(countryCode)) {
            requestData.put("country_code",countryCode);
        }
        if (!TextUtils.isEmpty(provinceCode)) {
            requestData.put("province_code",provinceCode);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            requestData.put("city_code",cityCode);
        }
        if (!TextUtils.isEmpty(areaCode)) {
            requestData.put("area_code",areaCode);
        }
        if (!TextUtils.isEmpty(townCode)) {
            requestData.put("town_code",townCode);
        }

        // Same URL and response type as loadPickupAreasForItems, but sent as a GET without items.
        HttpEngineWrap.getInstance().getRequest(SettlementUrl.URL_PICKUP_AREA_LIST, requestData, NearestStoreResponse.class, callBack);
    }

    /**加载自提点*/
    public static void loadPickupAreasForItems(String country_code, String province_code, String city_code, String area_code,
                                               String town_code, double longitude, double latitude, ArrayList<ItemMarketItem> dataList,
                                               String tradeType, HttpEngine.CallBack callBack) {
        HashMap<String,String> requestData = new HashMap<>();
        if (!TextUtils.isEmpty(country_code)) {
            requestData.put("country_code",country_code);
        }
        if (!TextUtils.isEmpty(province_code)) {
            requestData.put("province_code",province_code);
        }
        if (!TextUtils.isEmpty(city_code)) {
            requestData.put("city_code",city_code);
        }
        if (!TextUtils.isEmpty(area_code)) {
            requestData.put("area_code",area_code);
        }
        if (!TextUtils.isEmpty(town_code)) {
            requestData.put("town_code",town_code);
        }

        // Coordinates are sent only when greater than zero, so 0 and any negative value are both
        // left out.
        if (longitude > 0) {
            requestData.put("longitude",String.valueOf(longitude));
        }
        if (latitude > 0) {
            requestData.put("latitude",String.valueOf(latitude));
        }
        // Items and trade type are put without checks, unlike the region codes and coordinates
        // above.
        requestData.put("order_item_list",JSONUtil.toJson(dataList));
        requestData.put("trade_type",tradeType);

        // Sent as a POST to the same URL that loadPickupAreas sends a GET to.
        HttpEngineWrap.getInstance().postRequest(SettlementUrl.URL_PICKUP_AREA_LIST, requestData, NearestStoreResponse.class, callBack);
    }

    /**通过库存编码获取门店代收点信息*/
    public static void loadStoreConsigneeByStock(String stockCode, HttpEngine.CallBack callback) {
        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("stock_code", stockCode);
        HttpEngineWrap.getInstance().getRequest(SettlementUrl.URL_STORE_CONSIGNEE, requestData,
                StoreConsignee.class, callback);
    }

    public static void checkPickupStock(String tradeType, String stockCode, ArrayList<ItemMarketItem> itemMarketItemList,
                                        HttpEngine.CallBack callback) {
        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("trade_type", tradeType);
        requestData.put("stock_code", stockCode);
        // The items travel as a JSON list alongside trade type and stock code; the reply is read
        // as StorePickupStockResponse.
        requestData.put("order_item_list", JSONUtil.toJson(itemMarketItemList));
        HttpEngineWrap.getInstance().postRequest(SettlementUrl.URL_STOCK_CHECK, requestData,
                StorePickupStockResponse.class, callback);
    }
    
    public static void loadCainiaoAuth(final HttpEngine.CallBack callBack) {
        // Sent as a POST with a null parameter map; the reply is read only as a BaseBean.
        HttpEngineWrap.getInstance().postRequest(SettlementUrl.URL_CAINIAO_AUTH, null, BaseBean.class, callBack);
    }
    
    /**获取结算用户的地址*/
    public static void loadConsignees(HttpEngine.CallBack callback) {
        HttpEngineWrap.getInstance().getRequest(SettlementUrl.URL_CONSIGNEE_LIST, null,
                ConsigneeListResponse.class, callback);
    }
    
    /**获取门店地址*/
    public static void loadStoreConsigneeByStoreId(String storeId, HttpEngine.CallBack callback) {
        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("store_id", storeId);
        HttpEngineWrap.getInstance().getRequest(SettlementUrl.URL_CONSIGNEE_BY_STORE, requestData,
                StoreConsignee.class, callback);
    }

    /**
     * 加载团结算页
     */
    public static String loadFlashGroupSettlement(GroupOrderBean bean, HttpEngine.CallBack callback) {

        // With a null bean, the request is still posted, carrying an empty map.
        HashMap<String,String> requestData = new HashMap<String, String>();
        if (bean != null) {
            requestData.put("activity_key", bean.getActivity_key());
            requestData.put("stock_code", bean.getStock_code());
            // Numeric fields go out through String.valueOf. group_key and consignee_id are
            // optional and skipped when empty.
            requestData.put("number", String.valueOf(bean.getNumber()));
            requestData.put("item_id", String.valueOf(bean.getItem_id()));
            requestData.put("sku_id", String.valueOf(bean.getSku_id()));
            requestData.put("radix", String.valueOf(bean.getRadix()));
            if (!TextUtils.isEmpty(bean.getGroup_key())) {
                requestData.put("group_key", bean.getGroup_key());
            }
            if(!TextUtils.isEmpty(bean.getConsignee_id())) {
                requestData.put("consignee_id", bean.getConsignee_id());
            }
        }

        // Returns postRequest's string; createGroupOrder ignores it.
        return HttpEngineWrap.getInstance().postRequest(SettlementUrl.URL_GROUP_SETTLEMENT, requestData, SettlementFlashGroupResponse.class, callback);
    }

    public static String addFlashGroupOrder(FlashGroupAddOrderBean bean, HttpEngine.CallBack callBack) {
        HashMap<String,String> requestData = new HashMap<String, String>();
        // The whole bean is sent as JSON under order, with no null check.
        requestData.put("order", JSONUtil.toJson(bean));
        return  HttpEngineWrap.getInstance().postRequest(SettlementUrl.URL_GROUP_ORDER_ADD, requestData, AddOrderResponse.class, callBack);
    }

    /**
     * 组装团购订单并加载团结算页
     */
    public static void createGroupOrder(String activityKey, String groupKey,
                                        String stockCode, int number, String itemId, long skuId,
                                        int radix, HttpEngine.CallBack callback) {

        // skuId and radix are stored as strings, e.g. skuId 1024 becomes "1024". No consignee id
        // is set on the bean here.
        GroupOrderBean bean = new GroupOrderBean();
        bean.setStock_code(stockCode);
        bean.setSku_id(String.valueOf(skuId));
        bean.setRadix(String.valueOf(radix));
        bean.setNumber(number);
        bean.setItem_id(itemId);
        bean.setGroup_key(groupKey);
        bean.setActivity_key(activityKey);
        // The string returned by loadFlashGroupSettlement is dropped, since this method returns
        // void.
        loadFlashGroupSettlement(bean, callback);
    }

    /**
     * 秒杀页和拼团页，根据activity_sn获取页面信息
     */
    public static String loadActivityPage(final String activitySn, final HttpEngine.CallBack callBack) {
        // Only activity_sn is sent. The URL's annotation names its own domain key, and the reply
        // is read as FGProductPage.
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("activity_sn", activitySn);
        return HttpEngineWrap.getInstance().getRequest(SettlementUrl.URL_LIGHTING_PAGE_ID, params, FGProductPage.class,
                callBack);
    }
    
}
