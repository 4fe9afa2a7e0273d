/*
 * Network monitor that registers a NetworkReceiver for connectivity broadcasts on start and
 * unregisters it on stop; the receiver turns each broadcast into a network event.
 */
package com.iflytek.readassistant.dependency.event.monitor;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.iflytek.readassistant.dependency.event.EventListener;

/**
 * 网络状态监听器
 * 
 */
public final class NetworkMonitor extends BaseMonitor {

	/* ============================ Instance Variables ============================ */
	private NetworkReceiver receiver;

	/* ============================ Constructors & More ============================ */
	public NetworkMonitor(Context context, EventListener listener) {

		super(context, listener);
	}

	/* ============================ Instance Methods ============================ */
	@Override
	protected final void onStart() {
		// A new receiver is built on each start, so only the most recent one is held for
		// unregistering.
		receiver = new NetworkReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		if (getContext() != null) {
			getContext().registerReceiver(receiver, intentFilter);
		}
	}

	@Override
	protected final void onStop() {
		// isStarted is still true during a normal stopMonitor call; a second stop, or a stop after
		// a failed start, finds it false and skips unregistering.
		if (isStarted() && getContext() != null) {
			if (receiver != null) {
				getContext().unregisterReceiver(receiver);
			}
		}
	}

	@Override
	protected final String getMonitorName() {
		return "NetworkMonitor";
	}
}
