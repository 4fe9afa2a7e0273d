/*
 * Supplies the default guide text from global config, given a current key, an older key and a
 * built-in Chinese sentence as the fallback. The edit screen uses it as the box hint and as the
 * content to play when both box and hint are empty.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;

/**
 * 默认引导文本
 */
public final class ArticleEditDefaults {

    public static String getDefaultText() {
        GlobalConfigHelper.getInstance();
        return GlobalConfigHelper.getConfigWithMigration(
                "document_input_placeholder_text",
                "key_article_edit_default_text",
                "快来体验与真人主播相媲美的合成声音！用好声音听好文\n下面为您播报名家经典：阅读的最大理由是想摆脱平庸，早一天就多一份人生的精彩；迟一天就多一天平庸的困扰。——余秋雨");
    }

}
