/*
 * Holds one process-wide in-memory flag for whether the main page has been left; it is false until
 * set and is reached through a lazily created singleton.
 */
package com.a5.mobile.data.cache;

public class MainPageCache {
    private static volatile MainPageCache mInstance = null;
    private boolean isLeavePage = false;

    public static MainPageCache getInstance() {
        if (mInstance == null) {
            synchronized (MainPageCache.class) {
                if (mInstance == null) {
                    mInstance = new MainPageCache();
                }
            }
        }
        return mInstance;
    }

    public boolean isLeavePage() {
        return isLeavePage;
    }

    public void setLeavePage(boolean leavePage) {
        isLeavePage = leavePage;
    }
}
