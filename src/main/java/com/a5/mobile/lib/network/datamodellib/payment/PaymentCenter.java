/*
 * Wraps the payment endpoints named in PaymentUrl. Each method puts its arguments into a string
 * map and passes it to HttpEngineWrap, together with the target path and the class to parse the
 * reply into. Only updatePayType uses postRequest; the others use getRequest. Each method returns
 * nothing and reports only through the callback, so nothing is sent when that callback is null.
 */
package com.a5.mobile.lib.network.datamodellib.payment;

import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.payment.bean.BuyGiftData;
import com.a5.mobile.lib.network.datamodellib.payment.bean.BuyGiftParam;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PayWayResponse;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PaymentResponse;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PaymentTipsResponse;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PrivilegeInfoResponse;
import com.lorrevo.network.NetworkHelper;

import java.util.HashMap;

/**
 * func:支付中心
 */

public class PaymentCenter {
    static {
        // Runs on class initialization, so PaymentUrl is registered before any of the static
        // request methods below executes.
        NetworkHelper.registerDomains(PaymentUrl.class);
    }

    /**
     * 支付地址获取
     */
    public static void getPayment(String orderUid, String payType, HttpEngine.CallBack callBack) {
        // A null callBack makes the call a silent no-op: no request is built or sent.
        if (callBack != null) {
            HashMap<String, String> params = new HashMap<>();
            // HashMap accepts null values, so a null orderUid or payType is put in as is and not
            // filtered here.
            params.put("order_uid", orderUid);
            params.put("pay_type", payType);
            HttpEngineWrap.getInstance().getRequest(PaymentUrl.paymentUrl, params, PaymentResponse.class, callBack);
        }
    }

    /**
     * 获取支付方式
     */
    public static void getPayWays(String orderSn, HttpEngine.CallBack callBack) {
        if (callBack != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("order_sn", orderSn);
            HttpEngineWrap.getInstance().getRequest(PaymentUrl.payTypeUrl, params, PayWayResponse.class, callBack);
        }
    }

    /**
     * 获取赠品
     */
    public static void getBuyGiftData(BuyGiftParam param,String stockCode,String activityId, HttpEngine.CallBack callBack) {
        if (callBack != null) {
            HashMap<String, String> params = new HashMap<>();
            // param must be non-null; its eight numeric fields go as one JSON string under the
            // sku_info key.
            params.put("sku_info", param.getJsonString());
            // A null or empty stockCode or activityId is left out of the request entirely rather
            // than sent as an empty value.
            if(!TextUtils.isEmpty(stockCode)){
                params.put("stock_code",stockCode);
            }
            if(!TextUtils.isEmpty(activityId)){
                params.put("activity_id",activityId);
            }
            HttpEngineWrap.getInstance().getRequest(PaymentUrl.buyGiftListUrl, params, BuyGiftData.class, callBack);
        }
    }

    /**
     * 支付方式更新
     */
    public static void updatePayType(String orderUid,String paymentId, HttpEngine.CallBack callBack) {
        if (callBack != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("order_uid", orderUid);
            params.put("payment_id",paymentId);
            // The reply is parsed only as BaseBean, so callers get no payment-specific fields
            // back.
            HttpEngineWrap.getInstance().postRequest(PaymentUrl.updatePayTypeUrl, params, BaseBean.class, callBack);
        }
    }

    /**
     * 获取购物券tips
     */
    public static void getPaymentTips(String orderUid,HttpEngine.CallBack callBack) {
        if (callBack != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("order_uid", orderUid);
            HttpEngineWrap.getInstance().getRequest(PaymentUrl.privilegeInfoUrl, params, PaymentTipsResponse.class, callBack);
        }
    }

    /**
     * 获取会员卡条码信息
     */
    public static void getMemberCard(String orderId,HttpEngine.CallBack callBack) {
        if (callBack != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("order_id", orderId);
            HttpEngineWrap.getInstance().getRequest(PaymentUrl.memberCardUrl, params, PrivilegeInfoResponse.class, callBack);
        }
    }
}
