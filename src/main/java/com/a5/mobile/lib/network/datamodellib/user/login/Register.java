/*
 * Same token pair as the SMS-code login result; only getters exist, so the parsed response sets
 * the fields, which are null if it omits them.
 */
package com.a5.mobile.lib.network.datamodellib.user.login;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

/**
 * The tokens of a new account.
 */
@UnProguard
public class Register implements Serializable {

    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
