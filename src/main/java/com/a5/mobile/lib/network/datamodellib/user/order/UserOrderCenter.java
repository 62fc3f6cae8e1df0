/*
 * Turns each order and refund action into a network call through HttpEngineWrap. Each method fills
 * a HashMap of string parameters, picks a URL from UserOrderUrl and the class or type that the
 * reply should become, and hands both to getRequest or postRequest with the caller's callback;
 * requestOrderList builds a RequestBuilder instead. Several methods return at once, sending
 * nothing and never calling the callback, when their guard fails, and others send whatever they
 * are given. The static block must run before any URL field is read, and class loading makes sure
 * it does.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.RequestBuilder;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendResponse;
import com.a5.mobile.lib.network.utils.JSONUtil;
import com.google.gson.reflect.TypeToken;
import com.lorrevo.network.NetworkHelper;

import java.util.HashMap;
import java.util.List;

public class UserOrderCenter {

    static {
        // The fields of UserOrderUrl are declared as null; this hands the class, with its Domains
        // annotations, to NetworkHelper once when UserOrderCenter loads, before any method below
        // reads those fields.
        NetworkHelper.registerDomains(UserOrderUrl.class);
    }

    /**
     * 获取订单列表
     *
     * @param pageNo        获取的订单类型，0 表示全部
     * @param offset        偏移量
     * @param pageSize      每页显示条数
     */
    public static void getOrderList(int pageNo, long offset, int pageSize, HttpEngine.CallBack requestParams) {
        // If offset is negative, pageSize is not positive or the callback is null, nothing is sent
        // and the callback is never called, so callers can't wait on it for an error.
        if (offset >= 0 && pageSize > 0 && requestParams != null) {
            HashMap<String, String> params = new HashMap<>();
            // Zero means all orders, so order_status is left out; for example pageNo 3 sends
            // order_status "3", while pageNo 0 sends only offset and count.
            if (pageNo != 0) {
                params.put("order_status", String.valueOf(pageNo));
            }
            params.put("offset", String.valueOf(offset));
            params.put("count", String.valueOf(pageSize));
            HttpEngineWrap.getInstance().getRequest(UserOrderUrl.orderListUrl, params, OrderListResponse.class, requestParams);
        }
    }


    /**
     * Unlike getOrderList, this sends offset and count as request headers along with a fixed type
     * header of "20", adds no order_status, and has no guard on its arguments; it returns whatever
     * string executeBuilder gives back for the request, and the tag is attached to the builder.
     */
    public static String requestOrderList(Object tag, int offset,int count,HttpEngine.CallBack<OrderListResponse> callBack,HttpEngine.CancelCallBack cancelCallBack){
        RequestBuilder RequestBuilder= new RequestBuilder<OrderListResponse>(UserOrderUrl.orderListUrl)
                .useGet()
                .addHeader("type", "20")
                .addHeader("offset", String.valueOf(offset))
                .addHeader("count", String.valueOf(count))
                .setResponseClass(OrderListResponse.class)
                .setCallBack(callBack)
                .setCancelCallBack(cancelCallBack)
                .setTag(tag);
        return HttpEngineWrap.getInstance().executeBuilder(RequestBuilder);
    }


    /**
     * 获取待发货订单列表
     */
    public static void getShippingOrderList(long offset, int pageSize, HttpEngine.CallBack requestParams) {
        if (offset >= 0 && pageSize > 0 && requestParams != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("offset", String.valueOf(offset));
            params.put("count", String.valueOf(pageSize));
            // Fixed at status "2"; otherwise the request matches getOrderList called with pageNo
            // 2.
            params.put("order_status","2");
            HttpEngineWrap.getInstance().getRequest(UserOrderUrl.orderListUrl, params, OrderListResponse.class, requestParams);
        }
    }

    /**
     * 获取订单详情
     */
    public static void getOrder(String orderId, HttpEngine.CallBack requestParams) {
        // An empty or null orderId, or a null callback, ends the call without any request or
        // callback.
        if (!TextUtils.isEmpty(orderId) && requestParams != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("order_uid", orderId);
            HttpEngineWrap.getInstance().getRequest(UserOrderUrl.orderDetailUrl, params, OrderResponse.class, requestParams);
        }
    }

    /**
     * 获取商品推荐列表
     */
    public static String getRecommendedProducts(int offset, int pageSize, String productIds, HttpEngine.CallBack requestParams) {
        // There is no guard here: a null productIds goes into the map as is, and the string from
        // getRequest is returned to the caller.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("source", "EXCLUSION");
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(pageSize));
        params.put("items", productIds);
        return HttpEngineWrap.getInstance().getRequest(UserOrderUrl.recommendUrl, params, CartRecommendResponse.class, requestParams);
    }

    /**
     * 根据订单uid获取订单
     *
     */
    public static void getOrderByUid(String orderId, HttpEngine.CallBack requestParams) {
        // Sends the same endpoint, parameter and reply type as getOrder, so the two calls behave
        // alike.
        if (!TextUtils.isEmpty(orderId) && requestParams != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("order_uid", orderId);
            HttpEngineWrap.getInstance().getRequest(UserOrderUrl.orderDetailUrl, params, OrderResponse.class, requestParams);
        }
    }


    /**
     * 查询申请退款的理由列表
     */
    public static void getRefundReasonList(HttpEngine.CallBack requestParams) {
        // Passes null rather than an empty map, since this endpoint takes no parameters.
        HttpEngineWrap.getInstance().getRequest(UserOrderUrl.refundReasonListUrl, null, GetOrderRefundReasonListResponse.class, requestParams);
    }


    /**
     * 获取全部退款单列表
     *
     * @param count        每页数量
     */
    public static void getRefundList(long offset, int count, HttpEngine.CallBack requestParams) {
        // Same guard as getOrderList: a negative offset, a count of zero or less, or a null
        // callback sends nothing.
        if (offset >= 0 && count > 0 && requestParams != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("offset", String.valueOf(offset));
            params.put("count", String.valueOf(count));
            HttpEngineWrap.getInstance().getRequest(UserOrderUrl.refundListUrl, params, OrderRefundListResponse.class, requestParams);
        }
    }

    /**
     * 获取退款单详情进度信息
     */
    public static void getRefundDetail(String refundId, HttpEngine.CallBack requestParams) {
        // refundId is not checked, so null or empty values are sent as the activist_no parameter.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("activist_no", refundId);
        HttpEngineWrap.getInstance().getRequest(UserOrderUrl.refundStepListUrl, params, OrderRefundDetailResponse.class, requestParams);
    }

    /**
     * 申请退款
     */
    public static void applyRefund(String order_uid, List<OrderRefund> orderRefunds, HttpEngine.CallBack requestParams) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_uid", order_uid);
        // The whole list travels as one JSON string inside a single form field, not as separate
        // fields per item.
        params.put("refund_list", JSONUtil.toJson(orderRefunds));
        // A null reply class is passed because this call parses no response body into a model.
        HttpEngineWrap.getInstance().postRequest(UserOrderUrl.refundApplyUrl,params,null,requestParams);
    }

    /**
     * 取消订单
     */
    public static void cancelOrder(String orderId,HttpEngine.CallBack requestParams) {
        if (!TextUtils.isEmpty(orderId) && requestParams != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("order_uid", orderId);
            HttpEngineWrap.getInstance().postRequest( UserOrderUrl.cancelOrderUrl, params, null,requestParams);
        }
    }


    /**
     * 确认收货
     */
    public static void confirmReceipt(String order_uid,HttpEngine.CallBack requestParams) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_uid", order_uid);
        HttpEngineWrap.getInstance().postRequest(UserOrderUrl.confirmReceiptUrl, params, null,requestParams);
    }

    /**
     * 再次购买
     */
    public static void rebuyOrder(int id, String confirmAdd, HttpEngine.CallBack requestParams) {
        // String.valueOf of an int is never empty, so in practice only a null callback stops this
        // request.
        if (requestParams != null && !TextUtils.isEmpty(String.valueOf(id))) {
            HashMap<String, String> params = new HashMap<>();
            params.put("order_id", String.valueOf(id));
            // confirm_add is sent only when it is non-empty; otherwise the rebuy request carries
            // order_id alone.
            if (!TextUtils.isEmpty(confirmAdd)) {
                params.put("confirm_add", confirmAdd);
            }
            HttpEngineWrap.getInstance().postRequest(UserOrderUrl.rebuyUrl, params, BuyAgainResponse.class,requestParams);
        }
    }

    /**
     * 获取配送详情
     */
    public static void getDeliveryDetail(String orderId, HttpEngine.CallBack requestParams) {
        // Only the callback is checked; orderId is sent as order_uid even when null or empty.
        if (requestParams != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("order_uid", orderId);
            HttpEngineWrap.getInstance().getRequest(UserOrderUrl.deliveryDetailUrl, params, OrderTrackResponse.class, requestParams);
        }
    }



    /**
     * 获取退货物流公司列表
     */
    public static void getReturnExpressCompanies(HttpEngine.CallBack requestParams) {
        // A class literal can't carry the element type of a List, so a Gson TypeToken subclass
        // records List of ReturnGoodsExpressResponse and its Type is passed in place of a class.
        TypeToken<List<ReturnGoodsExpressResponse>> typeOfT = new TypeToken<List<ReturnGoodsExpressResponse>>(){};
        HttpEngineWrap.getInstance().getRequest(UserOrderUrl.returnExpressCompanyUrl, null, typeOfT.getType(), requestParams);
    }

    /**
     * 修改退货物流信息
     */
    public static void updateReturnLogistics(String order_id, String wl_company_code, String wl_no, HttpEngine.CallBack requestParams) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The order_id argument is sent under the key activist_no, which the refund endpoints use
        // for the refund number.
        params.put("activist_no", order_id);
        params.put("wl_company_code", wl_company_code);
        params.put("wl_no", wl_no);
        HttpEngineWrap.getInstance().postRequest(UserOrderUrl.returnLogisticsUrl, params, null,requestParams);
    }

    /**
     * 催单
     */
    public static void urgeOrder(String order_id, HttpEngine.CallBack requestParams) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Sends the order serial under order_sn, not order_uid as the detail calls use.
        params.put("order_sn", order_id);
        HttpEngineWrap.getInstance().postRequest(UserOrderUrl.urgeOrderUrl, params, null,requestParams);
    }

    /**
     * 获取简要订单信息
     */
    public static void getSimpleOrder(String orderSn, HttpEngine.CallBack requestParams) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_sn", orderSn);
        // Sent as a POST, unlike getOrder, which reads the full detail with GET; the reply is
        // parsed into the same OrderResponse type.
        HttpEngineWrap.getInstance().postRequest(UserOrderUrl.simpleOrderUrl, params, OrderResponse.class,requestParams);
    }
}
