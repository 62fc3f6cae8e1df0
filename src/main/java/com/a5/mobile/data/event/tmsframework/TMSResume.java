/*
 * Event object that carries the id of the page being resumed.
 */
package com.a5.mobile.data.event.tmsframework;

public class TMSResume {

    public final String pageId;

    public TMSResume(final String pageId) {
        this.pageId = pageId;
    }
}
