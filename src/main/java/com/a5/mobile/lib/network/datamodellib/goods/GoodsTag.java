/*
 * Holds one product tag as an int id, a display name and an int grouping number, all filled by
 * Gson from keys of the same names.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

/**
 * 商品属性标签实体（服务、复购率 。。。）
 */
@UnProguard
public class GoodsTag implements Serializable {
    private int tag_uid;//": 13,
    private String tag_name;//": "商城优选",
    private int tag_group_id;//有特殊显示需求的时候，两个相邻的tag_group_id
    //相等的元素使用相同的背景色，两个tag_group_id不一样的元素使用不同的背景色。tag_group_id的起始
    //值应该在属性列表的时候完成初始化。

    public int getTag_uid() {
        return tag_uid;
    }

    public void setTag_uid(int tag_uid) {
        this.tag_uid = tag_uid;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    /**
     * Returned exactly as sent or last set. Nothing here assigns or adjusts it, so any grouping
     * start value comes from the JSON or from callers of the setter.
     */
    public int getTag_group_id() {
        return tag_group_id;
    }

    public void setTag_group_id(int tag_group_id) {
        this.tag_group_id = tag_group_id;
    }
}
