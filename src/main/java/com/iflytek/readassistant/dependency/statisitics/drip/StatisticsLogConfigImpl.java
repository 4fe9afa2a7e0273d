/*
 * Supplies the configuration that DataStatisticsHelper.init hands to StatsAgent.init: the app id,
 * the channel, and a log strategy for each of oplog and crashlognew, two of the types
 * DataStatisticsHelper sends events under.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

import android.content.Context;

import com.iflytek.statssdk.config.LogConfigBuilder;
import com.iflytek.statssdk.config.LogConfigProvider;
import com.iflytek.statssdk.entity.strategy.LogStrategyBuilder;

/**
 * Function：定义log的appid、渠道及各日志类型的配置
 */

public class StatisticsLogConfigImpl implements LogConfigProvider {

	@Override
	public void initConfig(Context context, LogConfigBuilder config) {
		// 设置上传appid渠道信息
		config.setAppId("YOUR_DRIP_APP_ID");
		// Same channel value that UmengInitTask passes to UMConfigure.init.
		config.setChannelId("95010004");
		// These type names must match the strings passed to StatsAgent.onEvent.
		config.addLogStrategy("oplog", new LogStrategyBuilder()
				.setUploadType(2).setCacheType(2)
				.build());
		config.addLogStrategy("crashlognew", new LogStrategyBuilder()
				.setUploadType(2).setCacheType(2)
				.build());
	}

}
