/*
 * Describes one personal center entry: an int id, a display name, an int icon, a target address
 * and an unread count, each behind a plain getter and setter.
 */
package com.a5.mobile.lib.network.datamodellib.user;

import java.io.Serializable;

public class PersonalCenterFunctionBean implements Serializable {

    /**
     * 未读信息数量
     */
    private int unreadMessageNumber;

    /**
     * 个人中心功能的唯一标示符
     */
    private int pcId;

    /**
     * 跳转链接
     */
    private String targetUrl;

    /**
     * 功能名字
     */
    private String functionName;

    /**
     * 功能icon
     */
    private int functionIcon;

    /**
     * All fields are primitives or Strings. The unread count starts at 0 and changes only through
     * setUnreadMessageNumber.
     */
    public int getUnreadMessageNumber() {
        return unreadMessageNumber;
    }

    public void setUnreadMessageNumber(int unreadMessageNumber) {
        this.unreadMessageNumber = unreadMessageNumber;
    }

    public int getPcId() {
        return pcId;
    }

    public void setPcId(int pcId) {
        this.pcId = pcId;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public int getFunctionIcon() {
        return functionIcon;
    }

    public void setFunctionIcon(int functionIcon) {
        this.functionIcon = functionIcon;
    }
}
