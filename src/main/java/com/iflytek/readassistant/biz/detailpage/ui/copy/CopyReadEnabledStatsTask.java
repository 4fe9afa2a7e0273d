/*
 * Records operation event IF13001 with d_state "1"; CopyReadSettingUpgrader runs it once under
 * KEY_UPLOAD_PUSH_SETTING_STATE.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;

final class CopyReadEnabledStatsTask implements Runnable {

	@Override
	public final void run() {

		DataStatisticsHelper.recordOpEventWithExtras(
				"IF13001", DripEventBuilder
						.create()
						.put("d_state",
								"1").build());

	}
}
