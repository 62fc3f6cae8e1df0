/*
 * Page wrapper for the form-group list request. It holds the items, plus total_count as a separate
 * number that is not taken from the list's size.
 */
package com.a5.mobile.lib.network.datamodellib.user.groupon;

import java.io.Serializable;
import java.util.List;

public class GrouponOrderListResponse implements Serializable {
    /**
     * Null, not empty, when the response has no list, since no default is set.
     */
    private List<GrouponOrderListItem> form_group_list;
    private int total_count;

    public List<GrouponOrderListItem> getForm_group_list() {
        return form_group_list;
    }

    public void setForm_group_list(List<GrouponOrderListItem> form_group_list) {
        this.form_group_list = form_group_list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
