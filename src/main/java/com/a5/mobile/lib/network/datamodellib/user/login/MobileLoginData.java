/*
 * Serializable wrapper with one field, login, that holds a MobileLoginBean. It adds nothing beyond
 * its accessor pair.
 */
package com.a5.mobile.lib.network.datamodellib.user.login;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

@UnProguard
public class MobileLoginData implements Serializable {

    private MobileLoginBean login;

    public void setLogin(MobileLoginBean login) {
        this.login = login;
    }

    public MobileLoginBean getLogin() {
        return login;
    }
}
