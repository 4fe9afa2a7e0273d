/*
 * Clipboard monitor that registers one ClipboardListener with ClipboardHelper on start and removes
 * it on stop; that listener reads and writes lastChangeTime to throttle events.
 */
package com.iflytek.readassistant.dependency.event.monitor;

import android.content.Context;

import com.iflytek.readassistant.dependency.event.EventListener;
import com.iflytek.ys.common.clipboard.ClipboardHelper;

/**
 * 剪贴板监听器
 * 
 */
public final class ClipboardMonitor extends BaseMonitor {

	/* ============================ Instance Variables ============================ */
	private ClipboardHelper clipboardHelper;

	/**
	 * Created once in the constructor, so the same instance is added and removed across any number
	 * of starts and stops.
	 */
	private ClipboardListener listener3;
	
	// 最后更改时间
	long lastChangeTime = 0;
	
	/* ============================ Constructors & More ============================ */
	public ClipboardMonitor(Context context, EventListener listener) {
		super(context, listener);

		clipboardHelper = ClipboardHelper.getInstance(context);
		listener3 = new ClipboardListener(this);
	}

	/* ============================ Instance Methods ============================ */
	@Override
	protected final String getMonitorName() {
		return "ClipboardMonitor";
	}

	@Override
	protected final void onStart() {
		if (clipboardHelper != null) {
			clipboardHelper.addPrimaryClipChangedListener(listener3);
		}
	}

	@Override
	protected final void onStop() {
		// Guarded the same way as onStart, so a null helper makes both start and stop do nothing.
		if (clipboardHelper != null) {
			clipboardHelper.removePrimaryClipChangedListener(listener3);
		}
	}
}
