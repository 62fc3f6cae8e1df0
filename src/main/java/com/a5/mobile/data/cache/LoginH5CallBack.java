/*
 * Holds one process-wide callback string in memory, reached through a lazily created singleton; it
 * is null until set.
 */
package com.a5.mobile.data.cache;

public class LoginH5CallBack {
    private static volatile LoginH5CallBack mInstance = null;
    private String callBack = null;

    public static LoginH5CallBack getInstance() {
        if (mInstance == null) {
            synchronized (LoginH5CallBack.class) {
                if (mInstance == null) {
                    mInstance = new LoginH5CallBack();
                }
            }
        }
        return mInstance;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public String getCallBack() {
        return callBack;
    }
}
