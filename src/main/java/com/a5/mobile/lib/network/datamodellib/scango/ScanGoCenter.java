/*
 * Turns scan-and-go actions into HTTP calls through HttpEngineWrap, hands parsed replies to caller
 * callbacks, and builds page addresses from ScanGoUrl fields. Java runs the static initializer
 * before any static method here, so ScanGoUrl is registered before its fields are read.
 * Builder-based methods take a tag and return executeBuilder's string. The rest pass a parameter
 * map and a response class to getRequest or postRequest and return nothing. Nothing is stored
 * between calls.
 */
package com.a5.mobile.lib.network.datamodellib.scango;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.RequestBuilder;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PaymentResponse;
import com.a5.mobile.lib.network.datamodellib.scango.bean.MemberCardBean;
import com.a5.mobile.lib.network.utils.JSONUtil;
import com.google.gson.reflect.TypeToken;
import com.lorrevo.network.NetworkHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanGoCenter {

    static {
        // Resolves the @Domains-annotated URL constants of ScanGoUrl.
        NetworkHelper.registerDomains(ScanGoUrl.class);
    }

    /**
     * Sends a GET whose values travel as headers rather than query parameters, and parses the
     * reply into StoreLocGetResponse.
     */
    public static String getStoreLocation(Object tag, String scanUrl, String longitude,
                                          String latitude, HttpEngine.CallBack<StoreLocGetResponse> callBack) {
        Map<String, String> headers = new ArrayMap<String, String>();
        headers.put("scan_url", scanUrl);
        // Coordinates go as a pair or not at all: latitude "" with any longitude sends scan_url
        // alone.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            headers.put("longitude", longitude);
            headers.put("latitude", latitude);
        }
        RequestBuilder builder =
                new RequestBuilder<StoreLocGetResponse>(ScanGoUrl.storeLocationUrl)
                        .setCallBack(callBack)
                        .addHeaders(headers)
                        .useGet()
                        .setTag(tag)
                        .setResponseClass(StoreLocGetResponse.class);
        return HttpEngineWrap.getInstance().executeBuilder(builder);
    }

    /**
     * Every argument travels as a header of a GET. number is turned into text, so 3 is sent as
     * "3", and operation is passed as given.
     */
    public static String updateCart(Object tag, String stockCode, String locationId, String barCode,
                                    int number, String operation,
                                    final HttpEngine.CallBack<ScanGoCartOperationResult> callBack,
                                    final HttpEngine.CancelCallBack cancelCallBack) {
        RequestBuilder builder =
                new RequestBuilder<ScanGoCartOperationResult>(ScanGoUrl.updateCartUrl)
                        .useGet()
                        .setTag(tag)
                        .addHeader("stock_code", stockCode)
                        .addHeader("location_id", locationId)
                        .addHeader("bar_code", barCode)
                        .addHeader("number", String.valueOf(number))
                        .addHeader("operation", operation)
                        .setCallBack(callBack)
                        .setCancelCallBack(cancelCallBack);
        return HttpEngineWrap.getInstance().executeBuilder(builder);
    }

    /**
     * Reads the cart list address with four query values and parses the reply as
     * ScangoSettlementResponse; null arguments are kept, since HashMap accepts null values.
     */
    public static void getSettlement(String stockCode, String location_id, String member_card, String card_point,
                                     HttpEngine.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("stock_code", stockCode);
        params.put("location_id", location_id);
        params.put("member_card", member_card);
        params.put("card_point", card_point);
        HttpEngineWrap.getInstance().getRequest(ScanGoUrl.cartListUrl, params, ScangoSettlementResponse.class, callBack);
    }

    /**
     * The whole request becomes one JSON string, posted under the single key order; the reply is
     * parsed as ScangoAddOrderResponse.
     */
    public static void addOrder(ScangoAddOrderRequest request,
                                HttpEngine.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order", JSONUtil.toJson(request));
        HttpEngineWrap.getInstance().postRequest(ScanGoUrl.addOrderUrl, params, ScangoAddOrderResponse.class, callBack);
    }


    public static void getPaymentUrl(String order_sn, String payment_id, HttpEngine.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);
        params.put("payment_id", payment_id);
        HttpEngineWrap.getInstance().getRequest(ScanGoUrl.paymentUrl, params, PaymentResponse.class, callBack);

    }

    public static void getPayType(HttpEngine.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        // No order number is taken, so order_sn is stored with a null value, and is_scan_go is
        // always "1".
        params.put("order_sn", null);
        params.put("is_scan_go", "1");
        HttpEngineWrap.getInstance().getRequest(ScanGoUrl.paymentTypeUrl, params, ScangoPayTypeResponse.class, callBack);
    }

    /**
     * Appends the values as given, unencoded: barcode 690123, stock S1 and location L2 give
     * scanGoItemUrl followed by "?barcode=690123&stock_code=S1&location_id=L2". A null argument
     * appears as the text null.
     */
    public static String buildItemUrl(String barCode, String stockCode, String locationId) {
        return new StringBuilder(ScanGoUrl.scanGoItemUrl)
                .append("?")
                .append("barcode").append("=").append(barCode).append("&")
                .append("stock_code").append("=").append(stockCode).append("&")
                .append("location_id").append("=").append(locationId)

                .toString();
    }

    /**
     * Same pattern for the cart page: S1, L2 and card M9 give scanGoCartUrl followed by
     * "?stock_code=S1&location_id=L2&member_card=M9".
     */
    public static String buildCartUrl(String stock_code, String location_id, String member_card) {
        return new StringBuilder(ScanGoUrl.scanGoCartUrl)
                .append("?")
                .append("stock_code").append("=").append(stock_code).append("&")
                .append("location_id").append("=").append(location_id).append("&")
                .append("member_card").append("=").append(member_card)
                .toString();
    }

    /**
     * Keeps the segment after the first underscore: "A_123" and "A_123_B" both give "123", and
     * "_123" gives "123". Text with no underscore comes back unchanged, and so does "abc_",
     * because split drops its trailing empty piece; null returns null.
     */
    public static String stripPrefix(String stockCode) {
        if (stockCode != null) {
            String[] strings = stockCode.split("_");
            if (strings != null && strings.length > 1) {
                stockCode = strings[1];
            }
        }
        return stockCode;
    }

    public static String buyEcard(Object tag,
                                  final HttpEngine.CallBack<Map<String, String>> callBack,
                                  final HttpEngine.CancelCallBack cancelCallBack) {
        // An anonymous TypeToken subclass keeps the type arguments of Map<String, String>, which a
        // Class object cannot carry, so the builder receives it through setResponseType.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        RequestBuilder builder =
                new RequestBuilder<Map<String, String>>(ScanGoUrl.buyEcardUrl)
                        .setTag(tag)
                        .setCallBack(callBack)
                        .setCancelCallBack(cancelCallBack)
                        .setResponseType(type)
                        .useGet();
        return HttpEngineWrap.getInstance().executeBuilder(builder);
    }

    public static String getMemberCards(Object tag,
                                        final HttpEngine.CallBack<List<MemberCardBean>> callBack,
                                        final HttpEngine.CancelCallBack cancelCallBack) {
        // Same TypeToken approach, so that the reply is read as a List of MemberCardBean.
        Type type = new TypeToken<List<MemberCardBean>>() {
        }.getType();
        RequestBuilder builder =
                new RequestBuilder<List<MemberCardBean>>(ScanGoUrl.memberCardListUrl).useGet().setResponseType(type)
                        .setTag(tag)
                        .setCallBack(callBack)
                        .setCancelCallBack(cancelCallBack);

        return HttpEngineWrap.getInstance().executeBuilder(builder);
    }

    /**
     * Returns the registered address as it is; unlike the two build methods, it adds no query.
     */
    public static String getMemberCardBonusUrl() {
        return ScanGoUrl.memberCardBonusUrl;
    }
}
