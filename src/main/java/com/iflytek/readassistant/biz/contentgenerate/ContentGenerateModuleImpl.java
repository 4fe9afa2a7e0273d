/*
 * Content-generation module hooks. init delegates to ContentGenerateInitializer, and getConfig
 * forwards its two keys and value to GlobalConfigHelper.getConfigWithMigration.
 */
package com.iflytek.readassistant.biz.contentgenerate;

import com.iflytek.readassistant.biz.contentgenerate.initializer.ContentGenerateInitializer;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.route.config.ConfigRouter;

/**
 * 内容生成模块实现
 */
public class ContentGenerateModuleImpl implements ConfigRouter {


	@Override
	public void init() {
		ContentGenerateInitializer.init();
	}

	@Override
	public String getConfig(String key1, String key2, String value) {
		// The returned instance is discarded; only the static call below produces the result.
		GlobalConfigHelper.getInstance();
		return GlobalConfigHelper.getConfigWithMigration(key1, key2, value);
	}
}
