/*
 * A RouteEvent that carries one screen action string, set at construction and read back through
 * getAction; both superclass arguments are null.
 */
package com.iflytek.readassistant.dependency.event;

import com.iflytek.readassistant.route.common.RouteEvent;

/**
 * 屏幕事件
 * 
 * 
 */
public final class EventScreenChanged extends RouteEvent {

	private String action;
	public EventScreenChanged(String action) {
		super(null,null);
		this.action = action;
	}
	
	public final String getAction() {
		return action;
	}
	
	@Override
	public final String toString() {
		return "EventScreenChanged{" + "mAction='" + action + '\'' + '}';
	}
}
