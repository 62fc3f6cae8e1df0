/*
 * Holds no count itself and only signals, with no work in its constructor.
 */
package com.a5.mobile.data.event;

/**
 * 更新客户信息的条数
 */

public class MessageCountUpdateEvent {
    public MessageCountUpdateEvent() {

    }
}
