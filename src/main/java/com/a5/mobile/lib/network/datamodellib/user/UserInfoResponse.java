/*
 * A profile holder that exposes ids, contact data, an avatar url, a birthday, sex, a push id and a
 * netease account id and token through getters. Only head_url has a setter, so it is the one value
 * callers can change after the object is built.
 */
package com.a5.mobile.lib.network.datamodellib.user;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

/**
 * The user's profile, as /user/user_extra_info/get answers it; sex 0 female, 1 male, 2 secret.
 */
@UnProguard
public class UserInfoResponse implements Serializable {

    private String name;
    private String phone;
    /**
     * This is a long id, and user_code is a separate string beside it.
     */
    private long user_id;
    private String user_code;
    private String head_url;
    /**
     * The birthday stays a string and is not parsed here.
     */
    private String birthday;
    /**
     * This is an int, so a missing sex reads 0, which can't be told apart from an explicit 0.
     */
    private int sex;
    private String push_id;
    private String netease_accid;
    private String netease_token;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getUser_code() {
        return user_code;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getSex() {
        return sex;
    }

    public String getPush_id() {
        return push_id;
    }

    public String getNetease_accid() {
        return netease_accid;
    }

    public String getNetease_token() {
        return netease_token;
    }
}
