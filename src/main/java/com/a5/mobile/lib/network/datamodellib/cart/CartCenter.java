/*
 * Builds and sends every shopping-cart request. Each static method fills a string parameter map
 * and picks a URL field and a response class. It hands them, with the caller's callback, to
 * HttpEngineWrap.getInstance() and returns the String that getRequest or postRequest gives back.
 * List arguments become one JSON string parameter through JSONUtil.toJson. The static block passes
 * CartUrl to NetworkHelper.registerDomains when the class first loads, which comes before any call
 * to these methods. Callbacks are raw HttpEngine.CallBack, so the compiler does not check that the
 * result type matches the response class.
 */
package com.a5.mobile.lib.network.datamodellib.cart;

import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartCountResponse;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartCouponResponse;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartExchangeAddBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartExchangeResponse;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartGiftAddBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartGiftResponse;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartOpCouponResponse;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartPriceResponse;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendResponse;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartSelectedBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationPositionUrl;
import com.a5.mobile.lib.network.utils.JSONUtil;
import com.lorrevo.network.NetworkHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 购物车业务类
 */
public class CartCenter {

    static {
        NetworkHelper.registerDomains(CartUrl.class);
    }

    /**
     * 获取购物车列表
     *
     * @param stockCode 门店编码
     * @param type      购物类型
     * @param callBack  数据回调
     */
    public static String getCart(String stockCode, int type, HttpEngine.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        // stock_code is optional throughout this class: TextUtils.isEmpty treats null and ""
        // alike, so either one leaves the key out of the map instead of sending an empty value.
        if (!TextUtils.isEmpty(stockCode)) {
            params.put("stock_code", stockCode);
        }
        // trade_type is always sent, as the decimal text of type; for example, 1 becomes "1".
        params.put("trade_type", String.valueOf(type));
        return HttpEngineWrap.getInstance().getRequest(CartUrl.cartListUrl, params, CartResponse.class, callBack);
    }

    /**
     * 选中购物车商品
     *
     * @param cartItemList 商品列表
     * @param callBack     回调
     */
    public static String selectCartItems(ArrayList<CartSelectedBean> cartItemList, HttpEngine.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        // The whole list goes out as one JSON text under cart_item_list, not as one parameter per
        // item.
        params.put("cart_item_list", JSONUtil.toJson(cartItemList));
        return HttpEngineWrap.getInstance().postRequest(CartUrl.cartSelectedUrl, params, BaseBean.class, callBack);
    }

    /**
     * 更新购物车中的商品数量
     *
     * @param itemUid     id
     * @param number      数量
     * @param stockCode   门店编码
     * @param callBack    回调
     */
    public static String updateNumber(String itemUid, String number, String stockCode, HttpEngine.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        // cart_item_uid and number are put into the map without checks, so a null argument becomes
        // a null map value; the number text is not parsed or range-checked here.
        params.put("cart_item_uid", itemUid);
        params.put("number", number);
        if (!TextUtils.isEmpty(stockCode)) {
            params.put("stock_code", stockCode);
        }
        return HttpEngineWrap.getInstance().postRequest(CartUrl.numberUpdateUrl, params, BaseBean.class, callBack);
    }

    /**
     * 删除购物车商品
     *
     * @param itemUidList 待删除商品id列表
     * @param callBack    回调方法
     */
    public static String removeItems(ArrayList<String> itemUidList, HttpEngine.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        // The uids are serialized by JSONUtil.toJson under cart_item_uid_list, and there is no
        // size check, so an empty list still sends a request.
        params.put("cart_item_uid_list", JSONUtil.toJson(itemUidList));
        return HttpEngineWrap.getInstance().postRequest(CartUrl.removeItemUrl, params, BaseBean.class, callBack);
    }

    /**
     * 获取购物车商品数量
     *
     * @param stockCode   门店编码
     * @param callBack    回调方法
     */
    public static String getCartCount(String stockCode, HttpEngine.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(stockCode)) {
            params.put("stock_code", stockCode);
        }
        // With no stock code the map is empty, and the count request goes out with no parameters.
        return HttpEngineWrap.getInstance().getRequest(CartUrl.cartCountUrl, params, CartCountResponse.class, callBack);
    }

    /**
     * 加入购物车
     *
     * @param sku      sku
     * @param baId     ba_id
     * @param number   商品数量
     * @param sellerId 商家id
     * @param callBack 数据回调
     */
    public static String addItem(String sku,  String number, String baId, String sellerId, String isFlash, String stockCode, HttpEngine.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        // Unlike stock_code, the other five values are always put, so a null baId or isFlash is
        // stored as a null map value rather than left out.
        params.put("item_sku_radix", sku);
        params.put("ba_id", baId);
        params.put("number", number);
        params.put("seller_id", sellerId);
        params.put("is_flash", isFlash);
        if (!TextUtils.isEmpty(stockCode)) {
            params.put("stock_code", stockCode);
        }
        return HttpEngineWrap.getInstance().postRequest(CartUrl.addItemUrl, params, BaseBean.class, callBack);
    }

    /**
     * Overload without a stock code: it passes null, and the isEmpty check in the main addItem
     * then leaves out stock_code.
     */
    public static String addItem(String sku,  String number, String baId, String sellerId, String isFlash, HttpEngine.CallBack callBack) {
        return CartCenter.addItem(sku, number, baId, sellerId, isFlash, null, callBack);
    }

    /**
     * 加入赠品到购物车
     *
     * @param activityId 赠品活动id
     * @param gifts      赠品列表
     * @param callBack   数据回调
     */
    public static String addGifts(String activityId, ArrayList<CartGiftAddBean> gifts, HttpEngine.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("activity_id", activityId);
        // All gifts for one activity go out together as a single JSON string under gift_goods.
        params.put("gift_goods", JSONUtil.toJson(gifts));
        return HttpEngineWrap.getInstance().postRequest(CartUrl.giftAddUrl, params, BaseBean.class, callBack);
    }

    /**
     * 获取购买回馈活列表
     *
     * @param cartItemIds 购物车中选择的商品列表
     * @param tradeType   购物车类型
     * @param activityId  购买回馈活动id
     * @param stockCode   门店编码
     * @param callBack    数据回调
     */
    public static String getGiftList(ArrayList<String> cartItemIds, String tradeType, String activityId, String stockCode, HttpEngine.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        // Fetches the gift choices with postRequest rather than getRequest, with the selected cart
        // item ids sent as a JSON string under cart_item_ids; trade_type here is the caller's
        // String, not converted from an int as in getCart.
        params.put("cart_item_ids", JSONUtil.toJson(cartItemIds));
        params.put("trade_type", tradeType);
        params.put("activity_id", activityId);
        if (!TextUtils.isEmpty(stockCode)) {
            params.put("stock_code", stockCode);
        }
        return HttpEngineWrap.getInstance().postRequest(CartUrl.giftListUrl, params, CartGiftResponse.class, callBack);
    }

    /**
     * 加入换购
     *
     * @param activityId 换购活动id
     * @param items      换购商品列表
     * @param callBack   数据流转
     */
    public static String addExchangeItems(String activityId, ArrayList<CartExchangeAddBean> items, HttpEngine.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("activity_id", activityId);
        // The exchange items go out under item_list as one JSON string, paired with the
        // activity_id they belong to.
        params.put("item_list", JSONUtil.toJson(items));
        return HttpEngineWrap.getInstance().postRequest(CartUrl.exchangeAddUrl, params, BaseBean.class, callBack);
    }

    /**
     * 获取换购列表
     *
     * @param tradeType  购物车类型
     * @param activityId 换购活动id
     * @param stockCode  门店编码
     * @param callBack   数据回调
     */
    public static String getExchangeList(String tradeType, String activityId, String stockCode, HttpEngine.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        // trade_type and activity_id are always put here; only stock_code is optional.
        params.put("trade_type", tradeType);
        params.put("activity_id", activityId);
        if (!TextUtils.isEmpty(stockCode)) {
            params.put("stock_code", stockCode);
        }
        return HttpEngineWrap.getInstance().getRequest(CartUrl.exchangeListUrl, params, CartExchangeResponse.class, callBack);
    }

    /**
     * 获取购物车推荐商品列表
     *
     * @param offset   分页偏移量
     * @param count    每页条数
     * @param callBack 数据回调
     */
    public static String getRecommendItems(int offset, int count, String items, HttpEngine.CallBack callBack) {
        HashMap<String, String> parmas = new HashMap<>();
        // source is fixed to EXCLUSION for every recommendation call; items, when given, is
        // forwarded as the caller's ready-made string with no JSON conversion.
        parmas.put("source", "EXCLUSION");
        parmas.put("offset", String.valueOf(offset));
        parmas.put("count", String.valueOf(count));
        if (!TextUtils.isEmpty(items)) {
            parmas.put("items", items);
        }
        return HttpEngineWrap.getInstance().getRequest(CartUrl.recommendUrl, parmas, CartRecommendResponse.class, callBack);
    }

    /**
     * 获取购物车价格
     * <p/>
     * 仅获取购物车价格明细，不获取商品列表
     *
     * @param stockCode 门店编码
     * @param type      购物类型
     * @param callBack  数据回调
     */
    public static String getCartPriceForStock(String stockCode, int type, HttpEngine.CallBack callBack) {
        // Price-only request without an activity: the null first argument makes getCartPrice leave
        // out activity_id.
        return CartCenter.getCartPrice(null, stockCode, type, callBack);
    }

    /**
     * 获取购物车价格
     * <p/>
     * 仅获取购物车价格明细，不获取商品列表
     *
     * @param stockCode 门店编码
     * @param type      购物类型
     * @param callBack  数据回调
     */
    public static String getCartPrice(String steeCode, String stockCode, int type, HttpEngine.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(stockCode)) {
            params.put("stock_code", stockCode);
        }
        // steeCode is sent under the key activity_id; it and stock_code are both optional, while
        // trade_type always follows as the decimal text of type, so 3 gives "3".
        if (!TextUtils.isEmpty(steeCode)) {
            params.put("activity_id", steeCode);
        }
        params.put("trade_type", String.valueOf(type));
        return HttpEngineWrap.getInstance().getRequest(CartUrl.simpleCartListUrl, params, CartPriceResponse.class, callBack);
    }

    /**
     * 获取购物车中可用优惠券列表
     *
     * @param stockCode package_id
     * @param itemUids  商品列表
     * @param callBack  数据回调
     */
    public static String getCartCoupons(String stockCode, String itemUids, HttpEngine.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        // stockCode is sent under package_id and itemUids under item_ids, both without checks:
        // unlike the other methods, an empty stock code is still put here.
        params.put("package_id", stockCode);
        params.put("item_ids", itemUids);
        return HttpEngineWrap.getInstance().getRequest(CartUrl.userShopCardListUrl, params, CartCouponResponse.class, callBack);
    }

    /**
     * 获取购物车中的活动优惠券
     *
     * @param code     活动码
     * @param callBack 回调函数
     */
    public static String getOpCoupons(String code, HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        // This is the only request here whose URL comes from OperationPositionUrl instead of
        // CartUrl; the static block above registers CartUrl only.
        return HttpEngineWrap.getInstance().getRequest(OperationPositionUrl.getDataUrl, params, CartOpCouponResponse.class, callBack);
    }
}
