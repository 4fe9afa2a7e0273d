/*
 * Screen monitor that registers a ScreenReceiver for screen-on and screen-off broadcasts on start
 * and unregisters it on stop; the receiver dispatches screen events that carry the action.
 */
package com.iflytek.readassistant.dependency.event.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.iflytek.readassistant.dependency.event.EventListener;

/**
 * 屏幕开关监听器
 * 
 */
public final class ScreenMonitor extends BaseMonitor {
	/* ============================ Instance Variables ============================ */
	private ScreenReceiver receiver;

	/* ============================ Constructors & More ============================ */
	public ScreenMonitor(Context context, EventListener listener) {
		super(context, listener);
	}
	
	/* ============================ Instance Methods ============================ */
	@Override
	protected final String getMonitorName() {
		return "ScreenMonitor";
	}

	@Override
	protected final void onStart() {
		// The receiver is created only when a context exists, so with no context stop finds it
		// null and does nothing.
		if (getContext() != null) {
			receiver = new ScreenReceiver(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			intentFilter.addAction(Intent.ACTION_SCREEN_ON);
			getContext().registerReceiver(receiver, intentFilter);
		}

	}

	@Override
	protected final void onStop() {
		// Unregisters only while started, relying on stopMonitor calling onStop before it clears
		// the flag; a repeated stop skips this.
		if (isStarted() && getContext() != null) {
			if (receiver != null) {
				getContext().unregisterReceiver(receiver);
			}
		}
	}
}
