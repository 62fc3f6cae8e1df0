/*
 * Exposes the process-wide default EventBus through a holder class with no instances, fetched once
 * when the class loads.
 */
package com.a5.mobile.lib.base.util;

import org.greenrobot.eventbus.EventBus;

public class Bus {

	private static final EventBus eventBus;
	static {
		eventBus = EventBus.getDefault();
	}

	private Bus() {
	}

	public static EventBus getEventBus() {
		return eventBus;
	}
}
