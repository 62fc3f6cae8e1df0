/*
 * Wraps a store list response: a default store, the full store list and a list of activity items.
 * Gson builds default_store and each store_list entry as separate StoreListBean objects, so a
 * store appearing in both is two instances and an identity comparison between them fails.
 */
package com.a5.mobile.lib.network.datamodellib.store.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreListDataBean {

    @SerializedName("default_store")
    private StoreListBean defaultStore;

    @SerializedName("activity")
    private List<StoreActivityItem> activity;

    @SerializedName("store_list")
    private List<StoreListBean> storeList;

    public List<StoreListBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreListBean> storeList) {
        this.storeList = storeList;
    }

    public List<StoreActivityItem> getActivity() {
        return activity;
    }

    public void setActivity(List<StoreActivityItem> activity) {
        this.activity = activity;
    }

    public StoreListBean getDefaultStore() {
        return defaultStore;
    }

    public void setDefaultStore(StoreListBean defaultStore) {
        this.defaultStore = defaultStore;
    }

}
