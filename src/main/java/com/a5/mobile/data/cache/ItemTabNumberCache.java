/*
 * Caches a count bean per tab key, stored under the key's decimal string. Only key 3 is seeded at
 * construction. Updates replace a bean only when its key is already present, so updates for any
 * other key are ignored.
 */
package com.a5.mobile.data.cache;

import com.a5.mobile.lib.network.datamodellib.DataTabItemBean;

import java.util.HashMap;
import java.util.Map;

public class ItemTabNumberCache {
    private static volatile ItemTabNumberCache mInstance = null;

    private Map<String, DataTabItemBean> itemTabCardNumberMap = new HashMap<>();

    private ItemTabNumberCache() {
        initTabDataCache(3);
    }

    public static ItemTabNumberCache getInstance() {
        if (mInstance == null) {
            synchronized (ItemTabNumberCache.class) {
                if (mInstance == null) {
                    mInstance = new ItemTabNumberCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化有数字展示的数据
     */
    private void initTabDataCache(int key){
        itemTabCardNumberMap.put(String.valueOf(key), new DataTabItemBean(key));
    }

    public boolean isExistCacheTab(int key){
        DataTabItemBean tabItemBean = itemTabCardNumberMap.get(String.valueOf(key));
        if (tabItemBean != null){
            return true;
        }
        return  false;
    }

    public DataTabItemBean getDataTabItemBean(int key){
        return itemTabCardNumberMap.get(String.valueOf(key));
    }

    public void updateTabItemData(int keyTab, int countNum){
        if (isExistCacheTab(keyTab)){
            // A new bean replaces the stored one rather than changing it, so a bean a caller
            // fetched earlier keeps its old count.
            itemTabCardNumberMap.put(String.valueOf(keyTab), new DataTabItemBean(keyTab, countNum));
        }
    }
}
