/*
 * Holds one process-wide instance with a string-to-string map that callers read and write by key,
 * plus a flag for whether the order list is open.
 */
package com.a5.mobile.data.cache;

import java.util.HashMap;
import java.util.Map;

public class CountDownCache {
    private static volatile CountDownCache mInstance = null;
    private Map<String, String> countDownMap = new HashMap<>();
    private boolean isOpenOrderList = false;// 是否打开订单列表

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance,
     * and the lock is taken only while the field is still null.
     */
    public static CountDownCache getInstance() {
        if (mInstance == null) {
            synchronized (CountDownCache.class) {
                if (mInstance == null) {
                    mInstance = new CountDownCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * 保存
     */
    public void setCountDownCache(String key, String value){
        countDownMap.put(key, value);
    }

    /**
     * 获取
     */
    public String getCountDownCache(String key){
        return countDownMap.get(key);
    }

    /**
     * 移除
     */
    public void remCountDownCache(String key){
        countDownMap.remove(key);
    }

    /**
     * 清空
     */
    public void clearCountDownCache(){
        countDownMap.clear();
    }

    public boolean getOpenOrderList() {
        return isOpenOrderList;
    }

    public void setOpenOrderList(boolean openOrderList) {
        isOpenOrderList = openOrderList;
    }
}
