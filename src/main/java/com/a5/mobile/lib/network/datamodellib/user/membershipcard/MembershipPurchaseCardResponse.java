/*
 * Result of purchaseMembershipCard, holding only target_url. That field is package-private, unlike
 * the private fields in the other beans.
 */
package com.a5.mobile.lib.network.datamodellib.user.membershipcard;

import java.io.Serializable;

public class MembershipPurchaseCardResponse implements Serializable {
    String target_url;

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }
}
