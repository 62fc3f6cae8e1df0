/*
 * Reply of PaymentCenter.getPaymentTips, which queries privilegeInfoUrl: an activity name and
 * brief, each null when the reply leaves it out, with plain getters and setters only.
 */
package com.a5.mobile.lib.network.datamodellib.payment.bean;

import java.io.Serializable;

/**
 * func:购物券tips
 */

public class PaymentTipsResponse implements Serializable {
    private String activity_brief;
    private String activity_name;

    public String getActivity_brief() {
        return activity_brief;
    }

    public void setActivity_brief(String activity_brief) {
        this.activity_brief = activity_brief;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }
}
