/*
 * Holds one left-menu entry as a label and the address of the page it opens. GoodsItem keeps a
 * list of these in item_menu_list.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

/**
 * 商品left菜单列表
 * “图文详情”、“近义说明”、“使用说明”
 */
@UnProguard
public class GoodsMenu implements Serializable {
    private String name;
    private String item_desc_url;

    public void setName(String name) {
        this.name = name;
    }

    public void setItem_desc_url(String item_desc_url) {
        this.item_desc_url = item_desc_url;
    }

    public String getName() {
        return name;
    }

    public String getItem_desc_url() {
        return item_desc_url;
    }
}
