/*
 * Phone-state callback that turns call-state changes into phone events for its PhoneStateMonitor.
 * It reads and updates the monitor's lastState so that repeated reports of the same state are
 * dispatched only once.
 */
package com.iflytek.readassistant.dependency.event.monitor;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.iflytek.readassistant.dependency.event.EventSystemChanged;
import com.iflytek.readassistant.dependency.event.SystemEventType;
import com.iflytek.ys.core.util.log.Logger;

final class CallStateListener extends PhoneStateListener {
	final PhoneStateMonitor monitor;

	CallStateListener(PhoneStateMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		Logger.debug("PhoneStateMonitor", "onCallStateChanged() state= " + state
				+ " incomingNumber= " + incomingNumber + " mLastState = "
				+ monitor.lastState);
		// 如果状态值不同才回调
		if (monitor.lastState != state) {
			// Example: with lastState IDLE, a RINGING report dispatches call_ringing and stores
			// RINGING; a second RINGING report is then ignored, and an initial IDLE report
			// dispatches nothing.
			EventSystemChanged eventInfo = new EventSystemChanged(
					SystemEventType.phone);
			switch (state) {
				case TelephonyManager.CALL_STATE_RINGING:
					Logger.debug("PhoneStateMonitor", "CALL_STATE_RINGING");
					eventInfo.setChangedAction("call_ringing");
					monitor.dispatchEvent(SystemEventType.phone, eventInfo);
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					Logger.debug("PhoneStateMonitor", "CALL_STATE_OFFHOOK");
					eventInfo.setChangedAction("call_offhook");
					monitor.dispatchEvent(SystemEventType.phone, eventInfo);
					break;
				case TelephonyManager.CALL_STATE_IDLE:
					Logger.debug("PhoneStateMonitor", "CALL_STATE_IDLE");
					eventInfo.setChangedAction("call_idle");
					monitor.dispatchEvent(SystemEventType.phone, eventInfo);
					break;
				default:
					break;
			}
			// Updated even for unknown states, which dispatch nothing but still become the value
			// that the next report is compared with.
			monitor.lastState = state;
		}
	}
}
