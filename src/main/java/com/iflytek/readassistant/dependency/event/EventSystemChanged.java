/*
 * Serializable payload that monitors hand to EventListener.onEvent: the event type is fixed at
 * construction, while the changed action is optional and set afterwards.
 */
package com.iflytek.readassistant.dependency.event;

import java.io.Serializable;

/**
 * 系统改变
 * 
 * 
 */

public final class EventSystemChanged implements Serializable {

	// 事件类型枚举
	private SystemEventType eventType;

	/**
	 * Stays null unless the setter fills it; the phone and screen paths set it, and the network
	 * and clipboard paths do not.
	 */
	private String changedAction;

	public EventSystemChanged(SystemEventType eventType) {
		this.eventType = eventType;
	}

	public final SystemEventType getEventType() {
		return eventType;
	}

	public final String getChangedAction() {
		return changedAction;
	}

	public final void setChangedAction(String changedAction) {
		this.changedAction = changedAction;
	}
	
	@Override
	public final String toString() {
		return "EventSystemChanged{" + "mSystemEventType=" + eventType
				+ ", mChangedAction='" + changedAction + '\'' + '}';
	}
}
