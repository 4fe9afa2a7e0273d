/*
 * Reports the current copy-read settings once: it clears the upload flag, then records IF10001,
 * IF10002 and IF10003 with the link switch, the text switch and the text limit.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.ys.core.settings.SettingsManager;

final class CopyReadSettingStatsTask implements Runnable {

	@Override
	public final void run() {

		// The task clears the flag itself; runUpgradeOnce clears it again after run, so the flag
		// ends false either way.
		SettingsManager
				.getSettings("FLYSETTING")
				.putBoolean(
						CopyReadSettingUpgrader.KEY_UPLOAD_COPY_READ_SETTING_STATE,
						false);
		DataStatisticsHelper.recordOpEventBuilder(
				"IF10001",
				DripEventBuilder.create().put(
						"d_state",
						String.valueOf(CopyReadPrefs.isReadCopyLink())));
		DataStatisticsHelper.recordOpEventBuilder(
				"IF10002",
				DripEventBuilder.create().put(
						"d_state",
						String.valueOf(CopyReadPrefs.isReadCopyText())));
		DataStatisticsHelper.recordOpEventBuilder(
				"IF10003",
				DripEventBuilder.create().put(
						"d_textlimit",
						String.valueOf(CopyReadPrefs.getCopyTextLimit())));
		
	}
}
