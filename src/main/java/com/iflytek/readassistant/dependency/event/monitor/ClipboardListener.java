/*
 * Clipboard change callback that throttles events using the monitor's lastChangeTime and
 * dispatches a clipboard event with no changed action.
 */
package com.iflytek.readassistant.dependency.event.monitor;

import android.content.ClipboardManager;

import com.iflytek.readassistant.dependency.event.EventSystemChanged;
import com.iflytek.readassistant.dependency.event.SystemEventType;
import com.iflytek.ys.core.util.log.Logger;

final class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {
	final ClipboardMonitor monitor;

	ClipboardListener(ClipboardMonitor monitor) {
		this.monitor = monitor;
	}
	
	@Override
	public final void onPrimaryClipChanged() {
		long time = System.currentTimeMillis();
		// 变化过于频繁时不派发事件
		if ((time - monitor.lastChangeTime) < 1000) {
			Logger.debug("ClipboardMonitor", "onPrimaryClipChanged time too frequent");
			// The time is recorded even when the event is suppressed, so changes at 0, 600 and
			// 1200 ms dispatch only the first; the gap is measured from the latest change, not
			// from the last dispatch.
			monitor.lastChangeTime = time;
			return;
		}
		Logger.debug("ClipboardMonitor", "onPrimaryClipChanged");
		monitor.lastChangeTime = time;
		monitor.dispatchEvent(SystemEventType.clipboard,
				new EventSystemChanged(SystemEventType.clipboard));
	}
}
