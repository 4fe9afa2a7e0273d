package com.iflytek.readassistant.dependency.event;

/**
 * 事件监听器
 * 
 * 
 */
public interface EventListener {
	
	/**
	 * @param eventType 事件类型
	 * @param eventObj 事件对象
	 */
	public void onEvent(final SystemEventType eventType, final Object eventObj);
}
