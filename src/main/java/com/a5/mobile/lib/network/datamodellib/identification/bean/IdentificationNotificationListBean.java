/*
 * Response wrapper for queryNotifications that maps the "msg_list" array to notification beans.
 * The list is null when the key is absent.
 */
package com.a5.mobile.lib.network.datamodellib.identification.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IdentificationNotificationListBean {
    @SerializedName("msg_list")
    private List<IdentificationNotificationBean> msgList;

    public List<IdentificationNotificationBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<IdentificationNotificationBean> msgList) {
        this.msgList = msgList;
    }
}
