/*
 * Callback interface through which an implementer supplies a push id string.
 */
package com.a5.mobile.log.statistics.listener;

public interface OnPushIDListener {

    public String getPushId();
}
