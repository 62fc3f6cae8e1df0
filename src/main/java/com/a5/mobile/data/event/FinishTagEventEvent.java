package com.a5.mobile.data.event;

/**
 * open the tag mode
 */

public class FinishTagEventEvent {
    /**
     * Marker event without data, distinct from FinishBaseTagEventEvent.
     */
    public FinishTagEventEvent() {
    }
}
