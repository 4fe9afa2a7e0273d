/*
 * Queues protocol events and defers their handling. dispatch wraps an action and its parameters in
 * a ProtocolEvent, appends it to one shared FIFO queue and starts a transit Activity through an
 * implicit intent. dispatchNext later takes the oldest event and hands it to
 * ProtocolHandlerFactory. Events run in the order they were dispatched, one per dispatchNext call,
 * and the singleton lets the caller of dispatch and the caller of dispatchNext share the same
 * queue.
 */
package com.iflytek.readassistant.biz.actionprotocol.dispatch;

import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * 协议派发类
 * 
 */
public class ProtocolDispatcher {
	/**
	 * 事件队列
	 */
	private Queue<ProtocolEvent> eventQueue;

	/**
	 * volatile makes the instance written inside the lock visible to threads that read it in the
	 * unlocked first check.
	 */
	private static volatile ProtocolDispatcher instance;

	/**
	 * 初始化方法
	 */
	private ProtocolDispatcher() {
		eventQueue = new LinkedList<ProtocolEvent>();

	}

	/**
	 * 单例模式，双重检查锁定
	 * 
	 * @return
	 */
	public static ProtocolDispatcher getInstance() {
		if (instance == null) {
			synchronized (ProtocolDispatcher.class) {
				if (instance == null) {
					instance = new ProtocolDispatcher();
				}
			}
		}
		return instance;
	}

	/**
	 * 派发事件
	 * 
	 * @param action
	 *            事件动作
	 * @param paramMap
	 *            参数表
	 */
	public final void dispatch(String action, Map<String, String> paramMap) {
		ProtocolEvent event = new ProtocolEvent();
		event.setAction(action);
		event.setParams(paramMap);

		eventQueue.offer(event);

		// 拉起临时中转Activity处理协议
		Intent intent = new Intent("com.iflytek.readassistant.listenreader.PROTOCOL_INTENT");
		// The flag is required because the start comes from the application context, not from an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ReadAssistantApp.getAppContext().startActivity(intent);

	}

	/**
	 * 处理下一个事件
	 */
	public final void dispatchNext() {
		// On an empty queue this call does nothing, so calling it more often than dispatch leaves
		// no effect.
		if (!eventQueue.isEmpty()) {
			ProtocolEvent event = eventQueue.poll();

			if (event != null) {
				// 外部协议形式的优先处理
				final String actionUrl = event.getUrl();
				// A non-empty URL takes precedence, and the event's action and params are then
				// ignored.
				if (!TextUtils.isEmpty(actionUrl)) {
					ProtocolHandlerFactory.handleUrl(actionUrl);
					return;
				}

				// 内部协议的处理
				ProtocolHandlerFactory.handleAction(event.getAction(), event.getParams());
			}
		}
	}
}
