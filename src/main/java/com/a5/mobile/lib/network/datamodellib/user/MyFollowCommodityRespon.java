package com.a5.mobile.lib.network.datamodellib.user;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the goods the user follows.
 */
@UnProguard
public class MyFollowCommodityRespon implements Serializable {

    private List<MyFollowCommodityBean> items;

    public List<MyFollowCommodityBean> getItems() {
        return items;
    }
}
