/*
 * Holds a payment address with its amounts, pay type and request method as strings, plus extra
 * parameters in the PaymentResponse.Param shape.
 */
package com.a5.mobile.lib.network.datamodellib.scango;

import com.a5.mobile.lib.network.datamodellib.payment.bean.PaymentResponse;

import java.io.Serializable;

public class ScangoPayUrlResponse implements Serializable {
    public String order_amount;
    public String pay_amount;
    public String pay_type;
    public String pay_url;
    public String request_method;
    public PaymentResponse.Param params;

}
