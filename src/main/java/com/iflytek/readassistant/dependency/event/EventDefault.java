/*
 * A RouteEvent with no payload; both superclass constructor arguments are passed as null.
 */
package com.iflytek.readassistant.dependency.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 默认事件
 * 
 * 
 */
public final class EventDefault extends RouteEvent {

	public EventDefault() {
		super(null, null);
	}
}
