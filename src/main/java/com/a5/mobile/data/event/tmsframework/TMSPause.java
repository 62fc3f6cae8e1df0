/*
 * Event object that carries the id of the page being paused.
 */
package com.a5.mobile.data.event.tmsframework;

public class TMSPause {

    public final String pageId;

    public TMSPause(final String pageId) {
        this.pageId = pageId;
    }
}
