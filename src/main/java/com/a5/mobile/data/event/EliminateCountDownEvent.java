package com.a5.mobile.data.event;

/**
 * reduce the time down
 */


public class EliminateCountDownEvent {

    /**
     * No fields; only the event type matters.
     */
    public EliminateCountDownEvent() {

    }
}
