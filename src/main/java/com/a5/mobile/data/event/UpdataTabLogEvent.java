/*
 * A signal type with no fields and an empty no-argument constructor.
 */
package com.a5.mobile.data.event;

/**
 * 更新tab栏item切换
 */

public class UpdataTabLogEvent {
    public UpdataTabLogEvent() {
    }
}
