/*
 * Holds one page from loadFormGroupList: the items of that page and total_count, which is read
 * from the payload and not computed from the list size. A missing list stays null, not empty.
 */
package com.a5.mobile.lib.network.datamodellib.fightgroups;

import java.io.Serializable;
import java.util.List;

public class FormGroupListResponse implements Serializable {

    private List<FormGroupListItem> form_group_list;
    private int total_count;

    public List<FormGroupListItem> getForm_group_list() {
        return form_group_list;
    }

    public void setForm_group_list(List<FormGroupListItem> form_group_list) {
        this.form_group_list = form_group_list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
