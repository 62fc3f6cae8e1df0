/*
 * Wraps a raw result map into three string fields that are read once in the constructor and have
 * no setters, so they stay fixed after construction.
 */
package com.a5.mobile.lib.network.datamodellib.payment.bean;

import java.util.Map;

/**
 * 支付宝 SDK 的支付结果（resultStatus 9000 为成功）。
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves every field null, and a key missing from the map gives null for that
     * field.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
