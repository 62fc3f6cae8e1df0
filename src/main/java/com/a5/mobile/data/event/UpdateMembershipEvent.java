/*
 * Wraps one long card number, set in the constructor and read back unchanged; there is no setter.
 */
package com.a5.mobile.data.event;

/**
 * 会员卡变更（绑定、解绑、登录）后通知会员中心页面刷新；cardNumber 为 0 时刷新整页。
 */
public class UpdateMembershipEvent {

    private long cardNumber;

    public UpdateMembershipEvent(long cardNumber) {
        this.cardNumber = cardNumber;
    }

    public long getCardNumber() {
        return cardNumber;
    }
}
