/*
 * Carries a user id and a membership flag as plain serializable state; by Java defaults an unset
 * flag reads false and an unset id reads null.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

/**
 * 用户是否是会员的类
 */
@UnProguard
public class UserMemberBean implements Serializable {
    private boolean is_member;
    private String user_id;

    public boolean isIs_member() {
        return is_member;
    }

    public void setIs_member(boolean is_member) {
        this.is_member = is_member;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
