/*
 * Gson-mapped result of the payment-result request: a status code, an optional pickup-code tip and
 * a nested scan-and-go part, all read through plain getters and setters.
 */
package com.a5.mobile.lib.network.datamodellib.order.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderPaymentStatus implements Serializable{

    /**
     * status : 0
     * scan_go_result : {"is_need_degauss":0,"tips":""}
     */
    @SerializedName("pickup_code_tip")
    private String pickupCodeTips;

    public String getPickupCodeTips() {
        return pickupCodeTips;
    }

    public void setPickupCodeTips(String pickupCodeTips) {
        this.pickupCodeTips = pickupCodeTips;
    }

    /**
     * Stays 0 when the response omits status, so an absent key reads the same as a sent 0.
     */
    @SerializedName("status")
    private int status;
    /**
     * Null when scan_go_result is missing or null in the response; check it before calling its
     * getters.
     */
    @SerializedName("scan_go_result")
    private ScanGoOrderResult scanGoResult;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ScanGoOrderResult getScanGoResult() {
        return scanGoResult;
    }

    public void setScanGoResult(ScanGoOrderResult scanGoResult) {
        this.scanGoResult = scanGoResult;
    }


    public static class ScanGoOrderResult implements Serializable{
        /**
         * is_need_degauss : 0
         * tips :
         */
        @SerializedName("is_need_degauss")
        private int isNeedDegauss;
        @SerializedName("tips")
        private String tips;

        public int getIsNeedDegauss() {
            return isNeedDegauss;
        }

        public void setIsNeedDegauss(int isNeedDegauss) {
            this.isNeedDegauss = isNeedDegauss;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
