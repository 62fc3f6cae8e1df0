/*
 * Page wrapper for the v2 group list. It uses the same form_group_list and total_count keys as
 * GrouponOrderListResponse, but holds GrouponStoreListItem elements.
 */
package com.a5.mobile.lib.network.datamodellib.user.groupon;

import java.io.Serializable;
import java.util.List;

public class GrouponStoreListResponse implements Serializable {
    /**
     * Null, not empty, when the response leaves the list out.
     */
    private List<GrouponStoreListItem> form_group_list;
    private int total_count;

    public List<GrouponStoreListItem> getForm_group_list() {
        return form_group_list;
    }

    public void setForm_group_list(List<GrouponStoreListItem> form_group_list) {
        this.form_group_list = form_group_list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
