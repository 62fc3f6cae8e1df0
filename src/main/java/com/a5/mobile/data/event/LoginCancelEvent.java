/*
 * Carries no data, and its constructor is empty and takes no arguments.
 */
package com.a5.mobile.data.event;

public class LoginCancelEvent {

    public LoginCancelEvent() {
    }
}
