/*
 * Serializable state for a red dot, made of a shown flag, a hidden flag and two long time values,
 * each behind a plain getter and setter.
 */
package com.a5.mobile.lib.network.datamodellib;

import java.io.Serializable;

public class DataTabItemRedDotBean implements Serializable {

    /**
     * Both flags start false and are set independently, and nothing here stops both from being
     * true. The two times default to 0.
     */
    private boolean redDotIsHide = false;
    private long redDotHideTime;
    private long redDotTime;
    private boolean redDotIsShow = false;

    public boolean isRedDotIsHide() {
        return redDotIsHide;
    }

    public void setRedDotIsHide(boolean redDotIsHide) {
        this.redDotIsHide = redDotIsHide;
    }

    public long getRedDotHideTime() {
        return redDotHideTime;
    }

    public void setRedDotHideTime(long redDotHideTime) {
        this.redDotHideTime = redDotHideTime;
    }

    public long getRedDotTime() {
        return redDotTime;
    }

    public void setRedDotTime(long redDotTime) {
        this.redDotTime = redDotTime;
    }

    public boolean isRedDotIsShow() {
        return redDotIsShow;
    }

    public void setRedDotIsShow(boolean redDotIsShow) {
        this.redDotIsShow = redDotIsShow;
    }
}
