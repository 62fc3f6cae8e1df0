/*
 * Carries no payload, so receivers tell it apart only by its class.
 */
package com.a5.mobile.data.event;

public class LogoutEvent {

    public LogoutEvent() {
    }
}
