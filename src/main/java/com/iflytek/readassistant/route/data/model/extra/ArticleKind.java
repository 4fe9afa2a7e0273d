package com.iflytek.readassistant.route.data.model.extra;

/**
 * 卡片种类
 */
public enum ArticleKind {
    /**
     * 文章卡片
     */
    article,
    /**
     * 音频卡片
     */
    listen
}
