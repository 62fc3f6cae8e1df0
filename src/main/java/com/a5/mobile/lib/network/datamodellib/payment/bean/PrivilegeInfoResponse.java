/*
 * A Serializable holder of a long card number and a string status, with plain getters and setters.
 */
package com.a5.mobile.lib.network.datamodellib.payment.bean;

import java.io.Serializable;

/**
 * 会员卡订单的会员卡信息：member_card 为卡号（0 为无卡），status 1 需重新激活，5 去卡列表。
 */
public class PrivilegeInfoResponse implements Serializable {

    private long member_card;
    /**
     * The status is a String, so compare codes such as "1" as text, not as ints.
     */
    private String status;

    public long getMember_card() {
        return member_card;
    }

    public void setMember_card(long member_card) {
        this.member_card = member_card;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
