/*
 * Holds one process-wide flag read through isTitleBar; it is true until a caller sets it and is
 * kept only in memory behind a lazily created singleton.
 */
package com.a5.mobile.data.cache;

public class TitleTabShowCache {
    private static volatile TitleTabShowCache mInstance = null;
    private boolean isTitleBar = true;

    public static TitleTabShowCache getInstance() {
        if (mInstance == null) {
            synchronized (TitleTabShowCache.class) {
                if (mInstance == null) {
                    mInstance = new TitleTabShowCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * 是否显示的标题
     * @return
     */
    public boolean isTitleBar() {
        return isTitleBar;
    }

    public void setTitleBar(boolean titleBar) {
        isTitleBar = titleBar;
    }
}
