/*
 * Call-state monitor that listens through TelephonyManager with a CallStateListener while started.
 * The listener compares each report with lastState, which this class holds and the listener
 * updates.
 */
package com.iflytek.readassistant.dependency.event.monitor;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.iflytek.readassistant.dependency.event.EventListener;

/**
 * 通话状态监听器
 * 
 */
public final class PhoneStateMonitor extends BaseMonitor {
	/* ============================ Instance Variables ============================ */
	private TelephonyManager telephonyManager;

	private PhoneStateListener callStateListener;

	/**
	 * Starts at IDLE and is not reset on stop, so after a restart the first report is compared
	 * with the last state seen before the stop.
	 */
	int lastState = TelephonyManager.CALL_STATE_IDLE;

	/* ============================ Constructors & More ============================ */
	public PhoneStateMonitor(Context context, EventListener listener) {
		super(context, listener);
	}

	/* ============================ Instance Methods ============================ */
	@Override
	protected final String getMonitorName() {
		return "PhoneStateMonitor";
	}

	@Override
	protected final void onStart() {
		// Without a context nothing is registered, and stop then finds no listener to remove.
		if (getContext() != null) {
			telephonyManager = (TelephonyManager) getContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			// A new CallStateListener is created per start and kept until stop.
			callStateListener = new CallStateListener(this);
			telephonyManager.listen(callStateListener,
					PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	@Override
	protected final void onStop() {
		if (telephonyManager != null && callStateListener != null) {
			// LISTEN_NONE stops call-state callbacks for this listener before the reference is
			// dropped.
			telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		}
		callStateListener = null;
		if (isStarted()) {
			telephonyManager = null;
		}
	}
}
