/*
 * Serializable Gson model of one activity group on a goods page: its ids, type, name, brief, a
 * tool_type and an activity_more value with its text. Keys map to field names directly. Any key
 * the response lacks stays at 0 or null.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

@UnProguard
public class GoodsGroups implements Serializable {
    private int group_id;
    /**
     * Parsed as an int here, whereas GoodsCoupons keeps activity_id as a String, so a non-numeric
     * or oversized id would fail to parse in this class.
     */
    private int activity_id;
    private String activity_brief;
    private String activity_name;
    private int activity_type;

    public void setActivity_more_text(String activity_more_text) {
        this.activity_more_text = activity_more_text;
    }

    public String getActivity_more_text() {
        return activity_more_text;
    }

    private String activity_more_text;



    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public void setActivity_brief(String activity_brief) {
        this.activity_brief = activity_brief;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public String getActivity_brief() {
        return activity_brief;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public int getActivity_type() {
        return activity_type;
    }

    /**
     * Integer value kept apart from activity_more_text, which holds its display string.
     */
    private int activity_more;

    public void setActivity_more(int activity_more) {
        this.activity_more = activity_more;
    }

    public int getActivity_more() {
        return activity_more;
    }

    /**
     * Raw integer with no interpretation in this class; callers decide what each value means.
     */
    private int tool_type;
    public int getTool_type() {
        return tool_type;
    }

    public void setTool_type(int tool_type) {
        this.tool_type = tool_type;
    }

}
