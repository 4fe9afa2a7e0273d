/*
 * Broadcast receiver that maps screen-off and screen-on broadcasts to screen events with the
 * changed action screen_off or screen_on, and hands them to its ScreenMonitor.
 */
package com.iflytek.readassistant.dependency.event.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.event.EventSystemChanged;
import com.iflytek.readassistant.dependency.event.SystemEventType;
import com.iflytek.ys.core.util.log.Logger;

final class ScreenReceiver extends BroadcastReceiver {
	final ScreenMonitor monitor;

	ScreenReceiver(ScreenMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Null intents and empty actions are ignored.
		if (intent == null) {
			return;
		}

		String action = intent.getAction();
		if (TextUtils.isEmpty(action)) {
			return;
		}

		Logger.debug("ScreenMonitor", "onReceive action = " + action);
		// The event is built before the action is matched; for any other action it is discarded
		// without dispatch.
		EventSystemChanged eventInfo = new EventSystemChanged(
				SystemEventType.screen);
		if (action.equals(Intent.ACTION_SCREEN_OFF)) {
			eventInfo.setChangedAction("screen_off");
			monitor.dispatchEvent(SystemEventType.screen, eventInfo);
		} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
			eventInfo.setChangedAction("screen_on");
			monitor.dispatchEvent(SystemEventType.screen, eventInfo);
		}
	}
}
