/*
 * Broadcast receiver that forwards each connectivity-change broadcast to its NetworkMonitor as a
 * network event. It does not inspect the connection itself or set a changed action.
 */
package com.iflytek.readassistant.dependency.event.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.event.EventSystemChanged;
import com.iflytek.readassistant.dependency.event.SystemEventType;
import com.iflytek.ys.core.util.log.Logger;

final class NetworkReceiver extends BroadcastReceiver {
	final NetworkMonitor monitor;

	NetworkReceiver(NetworkMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A null intent or an empty action is ignored before any logging or dispatch.
		if (intent == null) {
			return;
		}

		String action = intent.getAction();
		if (TextUtils.isEmpty(action)) {
			return;
		}

		Logger.debug("NetworkMonitor", "onReceive action = " + action);
		// Rechecks the action that the registering filter already limits to, so any other action
		// is dropped.
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			EventSystemChanged eventInfo = new EventSystemChanged(
					SystemEventType.network);
			monitor.dispatchEvent(SystemEventType.network, eventInfo);
		}
	}
}
