/*
 * Holds payment parameters in one nested Param object that carries either an order string or a set
 * of app-launch fields. Param has only getters, so its values come from deserialization, and
 * Gson's @SerializedName maps the JSON key "package" onto mPackage.
 */
package com.a5.mobile.lib.network.datamodellib.payment.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 支付参数：支付宝的 order_string，或微信的调起参数。
 */
public class PaymentResponse implements Serializable {

    /**
     * This is null when the response has no params, so check it before reading any Param field.
     */
    private Param params;

    public Param getParams() {
        return params;
    }

    public void setParams(Param params) {
        this.params = params;
    }

    public static class Param implements Serializable {
        private String order_string;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String timestamp;
        /**
         * Because package is a Java keyword, the field cannot have that name, and this annotation
         * makes Gson read and write the key "package" for mPackage.
         */
        @SerializedName("package")
        private String mPackage;
        private String noncestr;
        private String sign;

        public String getOrder_string() {
            return order_string;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getmPackage() {
            return mPackage;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getSign() {
            return sign;
        }
    }
}
