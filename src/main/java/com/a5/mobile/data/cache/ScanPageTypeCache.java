/*
 * Holds one process-wide integer type value, starting at 1, kept only in memory and reached
 * through a lazily created singleton.
 */
package com.a5.mobile.data.cache;

/**
 * 判断是由哪个页面点击扫描
 */
public class ScanPageTypeCache {
    private static volatile ScanPageTypeCache mInstance = null;
    private int isType = 1;

    public static ScanPageTypeCache getInstance() {
        if (mInstance == null) {
            synchronized (ScanPageTypeCache.class) {
                if (mInstance == null) {
                    mInstance = new ScanPageTypeCache();
                }
            }
        }
        return mInstance;
    }

    public int getIsType() {
        return isType;
    }

    public void setIsType(int isType) {
        this.isType = isType;
    }
}
