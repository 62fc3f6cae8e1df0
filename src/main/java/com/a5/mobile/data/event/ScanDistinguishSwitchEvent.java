/*
 * Wraps one private boolean switch flag.
 */
package com.a5.mobile.data.event;

/**
 * scan distinguish switch event
 */

public class ScanDistinguishSwitchEvent {

    private boolean isSwitch;

    public ScanDistinguishSwitchEvent(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    /**
     * The setter takes aSwitch and replaces the same flag that isSwitch returns.
     */
    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }
}
