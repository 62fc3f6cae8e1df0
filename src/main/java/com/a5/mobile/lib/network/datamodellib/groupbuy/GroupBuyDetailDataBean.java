/*
 * Top-level model that GroupBuyBiz.getGroupBuyDetail names as its response type. It wraps the
 * GroupBuyDetail item together with a long time value and a support_store string.
 */
package com.a5.mobile.lib.network.datamodellib.groupbuy;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

@UnProguard
public class GroupBuyDetailDataBean implements Serializable {

    /**
     * Kept as a long, with no unit or conversion applied by this class.
     */
    private long time;
    private GroupBuyDetail item;
    private String support_store;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public GroupBuyDetail getItem() {
        return item;
    }

    public void setItem(GroupBuyDetail item) {
        this.item = item;
    }

    public String getSupport_store() {
        return support_store;
    }

    public void setSupport_store(String support_store) {
        this.support_store = support_store;
    }
}
