/*
 * A page of a brand's goods: a single list of BrandGoodsBean under item_list, stored and returned
 * as is and null until set.
 */
package com.a5.mobile.lib.network.datamodellib.brand;

import com.lorrevo.network.annotations.UnProguard;

import java.util.List;

/**
 * One page of a brand's goods (/item/brand/ws/list).
 */
@UnProguard
public class BrandGoods {
    private List<BrandGoodsBean> item_list;

    public List<BrandGoodsBean> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<BrandGoodsBean> item_list) {
        this.item_list = item_list;
    }
}
