/*
 * Result type for both card-encryption requests in MembershipCardCenter. It carries one string,
 * decryptData.
 */
package com.a5.mobile.lib.network.datamodellib.user.membershipcard;

import java.io.Serializable;

public class MemberShipInFo implements Serializable {

    private String decryptData;

    public String getDecryptData() {
        return decryptData;
    }

    public void setDecryptData(String decryptData) {
        this.decryptData = decryptData;
    }
}
