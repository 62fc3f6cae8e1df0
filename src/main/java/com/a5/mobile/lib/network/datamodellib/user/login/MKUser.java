package com.a5.mobile.lib.network.datamodellib.user.login;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

/**
 * The tokens of a password login, a reset or a WeChat sign-in; bind_mark 1 means a WeChat account with a bound phone.
 */
@UnProguard
public class MKUser implements Serializable {

    private String access_token;
    private String refresh_token;
    private int bind_mark;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getBind_mark() {
        return bind_mark;
    }
}
