/*
 * Describes one entry of a group list: a group form id, a head image URL, a nickname, a remaining
 * count rest_num and an end_time, all with plain setters and getters. rest_num and end_time read 0
 * when never set. Nothing here checks that rest_num is non-negative or that end_time lies in the
 * future.
 */
package com.a5.mobile.lib.network.datamodellib.goods.bean;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

@UnProguard
public class GroupInfo implements Serializable {
    private String form_group_uid;
    private String head_img_url;
    private String nickname;
    private int rest_num;
    private long end_time;

    public void setForm_group_uid(String form_group_uid) {
        this.form_group_uid = form_group_uid;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRest_num(int rest_num) {
        this.rest_num = rest_num;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getForm_group_uid() {
        return form_group_uid;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRest_num() {
        return rest_num;
    }

    public long getEnd_time() {
        return end_time;
    }
}
