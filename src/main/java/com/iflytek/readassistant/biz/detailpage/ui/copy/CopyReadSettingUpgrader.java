/*
 * Runs each statistics task at most once per flag stored in the "FLYSETTING" settings.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.ys.core.settings.SettingsManager;

/**
 * 设置项状态统计，每项只上传一次
 */
public final class CopyReadSettingUpgrader {

	/**
	 * 是否尚未上传剪切板设置状态
	 */
	public static final String KEY_UPLOAD_COPY_READ_SETTING_STATE = "com.iflytek.readassistant.listenreader.KEY_UPLOAD_COPY_READ_SETTING_STATE";

	/**
	 * 是否尚未上传通知设置项状态
	 */
	public static final String KEY_UPLOAD_PUSH_SETTING_STATE = "com.iflytek.readassistant.listenreader.KEY_UPLOAD_PUSH_SETTING_STATE";

	public static void applyUpgrades() {
		runUpgradeOnce(KEY_UPLOAD_COPY_READ_SETTING_STATE,
				new CopyReadSettingStatsTask());
		
		runUpgradeOnce(KEY_UPLOAD_PUSH_SETTING_STATE,
				new CopyReadEnabledStatsTask());
	}

	/**
	 * A missing key reads as true, so each task runs on first use. The flag is cleared only after
	 * run returns, so a task that throws runs again next time.
	 */
	private static void runUpgradeOnce(String key, Runnable r) {
		if (SettingsManager.getSettings("FLYSETTING")
				.getBoolean(key, true)) {
			r.run();
			SettingsManager.getSettings("FLYSETTING").putBoolean(
					key, false);
		}
	}
}
