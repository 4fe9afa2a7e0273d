/*
 * Reads the saved document-sort switch from "FLYSETTING" and returns false when it was never
 * stored.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist;

import com.iflytek.ys.core.settings.SettingsManager;

/**
 * 听单顺序相关设置
 */
public final class DocumentSortSettings {
	public static boolean isDocumentSortEnabled() {
		return SettingsManager.getSettings("FLYSETTING")
				.getBoolean("com.iflytek.readassistant.listenreader.KEY_DOCUMENT_SORT", false);
	}
}
