/*
 * Serializable entry in GroupBuyDetailExtra's form_grouper_list. It holds one member's user id,
 * join time, nickname, avatar url and captain marker.
 */
package com.a5.mobile.lib.network.datamodellib.groupbuy;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

@UnProguard
public class GroupBuyMember implements Serializable {

    private String user_id;
    /**
     * join_time is a long stored as given, with no unit applied here.
     */
    private long join_time;
    private String nickname;
    /**
     * is_captain is an int rather than a boolean, so any value can be stored, and this class maps
     * none of them to true or false.
     */
    private int is_captain;
    private String head_img_url;

    public long getJoin_time() {
        return join_time;
    }

    public void setJoin_time(long join_time) {
        this.join_time = join_time;
    }

    public int getIs_captain() {
        return is_captain;
    }

    public void setIs_captain(int is_captain) {
        this.is_captain = is_captain;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}
