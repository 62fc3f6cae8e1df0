package com.a5.mobile.data.event;

/**
 * open the tag mode
 * open from the slider view
 */

public class FinishBaseTagEventEvent {
    /**
     * Marker event without data, separate from FinishTagEventEvent.
     */
    public FinishBaseTagEventEvent() {
    }
}
