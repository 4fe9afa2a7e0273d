/*
 * Static-only initializer. init logs, then touches GuideSiteInfoManager's singleton so that
 * creating it, which reads the saved sites, happens during module init.
 */
package com.iflytek.readassistant.biz.contentgenerate.initializer;

import com.iflytek.readassistant.biz.subscribe.article.guide.GuideSiteInfoManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 内容生成模块初始化：读入已保存的推荐站点
 */
public final class ContentGenerateInitializer {

    private ContentGenerateInitializer() {
    }

    public static void init() {
        Logger.d("ContentGenerateInitializer", "init()");
        GuideSiteInfoManager.getInstance();
    }
}
