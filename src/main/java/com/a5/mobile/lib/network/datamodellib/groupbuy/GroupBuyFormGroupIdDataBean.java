/*
 * Holds the single form_group_uid that GroupBuyBiz.getFormGroupId names as its response type.
 * Unlike the other group-buy models, it does not implement Serializable.
 */
package com.a5.mobile.lib.network.datamodellib.groupbuy;

import com.lorrevo.network.annotations.UnProguard;

@UnProguard
public class GroupBuyFormGroupIdDataBean {

    private String form_group_uid;

    public String getForm_group_uid() {
        return form_group_uid;
    }

    public void setForm_group_uid(String form_group_uid) {
        this.form_group_uid = form_group_uid;
    }
}
