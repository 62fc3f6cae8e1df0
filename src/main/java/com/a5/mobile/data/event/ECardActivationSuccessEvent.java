/*
 * Carries one flag, fixed in the constructor, saying whether the e-card activation succeeded.
 */
package com.a5.mobile.data.event;

/**
 * 电子会员卡激活结束：success 为激活是否成功。
 */
public class ECardActivationSuccessEvent {

    private boolean success;

    public ECardActivationSuccessEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
