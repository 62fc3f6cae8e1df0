/*
 * Carries no data, and the no-argument constructor does nothing.
 */
package com.a5.mobile.data.event;

/**
 * 绑定会员卡动作成功后抛出
 */
public class CardBindingEvent {

    public CardBindingEvent() {

    }
}
