/*
 * Result of bindingMembershipByPhone. Its one field, member_card, is a String, unlike the long of
 * the same name in MembershipCardBean.
 */
package com.a5.mobile.lib.network.datamodellib.user.membershipcard;

import java.io.Serializable;

public class MembershipCardBindByPhoneResponse implements Serializable {
    private String member_card;

    public String getMember_card() {
        return member_card;
    }

    public void setMember_card(String member_card) {
        this.member_card = member_card;
    }
}
