/*
 * Carries no count and acts only as a signal with no fields.
 */
package com.a5.mobile.data.event;

/**
 * 获取未读消息数
 */

public class UnreadCountEvent {
    public UnreadCountEvent() {
    }
}
