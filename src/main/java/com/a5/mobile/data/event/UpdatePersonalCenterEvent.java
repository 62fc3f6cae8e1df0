/*
 * Carries a mode String and a noNeedRequest flag, each with a getter and setter.
 */
package com.a5.mobile.data.event;

/**
 * 用来刷新首页text
 * <p>
 */
public class UpdatePersonalCenterEvent {
    private boolean noNeedRequest = false;//true不需要请求接口
    private String mode;  //chooseTrader无数据时，passIndex

    /**
     * Sets only mode, and noNeedRequest stays false until setNoNeedRequest(true) is called.
     */
    public UpdatePersonalCenterEvent(String mode) {
        this.mode = mode;
    }

    public boolean isNoNeedRequest() {
        return noNeedRequest;
    }

    public void setNoNeedRequest(boolean noNeedRequest) {
        this.noNeedRequest = noNeedRequest;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
