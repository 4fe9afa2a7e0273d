/*
 * Gives presenters their shared event plumbing. The constructor keeps the context and registers
 * the instance on the VERSION EventBus channel. onEventMainThread drops null events and hands
 * every other event to the subclass's handleEvent, and subclasses also supply the log tag used
 * here.
 */
package com.iflytek.readassistant.biz.version.presenter;

import android.content.Context;

import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.util.log.Logger;

public abstract class BasePresenter {

	// 上下文
	private Context context;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	BasePresenter(Context context) {
		this.context = context;
		EventBusHelper.register(this, EventBusChannel.VERSION);
	}

	/**
	 * EventBus回调，当子线程有变更消息通知UI线程时，通过该回调通知回来。子类不可覆写该函数，需覆写handleEvent。
	 * 
	 * @param event
	 */
	public void onEventMainThread(Object event) {
		if (null != event) {
			handleEvent(event);
		} else {
			Logger.debug(getTag(), "onEventMainThread but event is empty");
		}
	}

	/**
	 * 子类需实现，处理事件。
	 * 
	 * @param event
	 */
	protected abstract void handleEvent(Object event);

	/**
	 * 获取上下文
	 * 
	 * @return
	 */
	protected final Context getContext() {
		return context;
	}

	/**
	 * 子类实现，返回日志tag
	 * @return
	 */
	protected abstract String getTag();
}
