/*
 * Handles clicks on the push toggle in PushHistoryActivity. It flips the stored SETTING_NEWS_PUSH
 * value, refreshes the button from the store, posts a PushHistoryChangedEvent on the SETTING bus
 * channel, and records two statistics events carrying the new state.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.view.View;

import com.iflytek.readassistant.biz.settings.PushHistoryChangedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.ys.core.settings.SettingsManager;

/**
 * 推送消息开关按钮监听器
 *
 */
final class PushSwitchListener implements View.OnClickListener {

	private final PushHistoryActivity activity;

	PushSwitchListener(PushHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Uses the same default of true as refreshPushSwitch, so the first click on a never-stored
		// setting turns push off.
		boolean oriSwitchStatus = SettingsManager.getSettings("FLYSETTING").getBoolean(
				"SETTING_NEWS_PUSH", true);
		SettingsManager.getSettings("FLYSETTING").putBoolean(
				"SETTING_NEWS_PUSH", !oriSwitchStatus);

		// Runs after the write, so the button shows the value just stored.
		activity.refreshPushSwitch();

		// 发送推送消息开关状态改变事件
		EventBusHelper.getBus(EventBusChannel.SETTING).post(new PushHistoryChangedEvent());

		// 数据上报
		DataStatisticsHelper.recordOpEvent("FT13001");
		// d_state carries the new state: turning push off (was true) records "0", turning it on
		// records "1".
		DataStatisticsHelper.recordOpEventWithExtras("IF13001", DripEventBuilder.create().put("d_state",
				!oriSwitchStatus ? "1" : "0").build());
	}
}
