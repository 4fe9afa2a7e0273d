/*
 * A single predicate that decides from a source type whether article actions apply; null and
 * unknown both count as having no source.
 */
package com.iflytek.readassistant.biz.data.list;

import com.iflytek.readassistant.route.common.entities.ArticleSourceType;

/**
 * 文章详情页的操作按钮（播放、加入听单）是否可用：按文章来源判断
 */
public final class ArticleActionHelper {

    private ArticleActionHelper() {
    }

    /**
     * 有来源的文章可以播放和加入听单；来源未知时不显示操作
     */
    public static boolean isActionEnabled(ArticleSourceType sourceType) {
        return sourceType != null && sourceType != ArticleSourceType.unknown;
    }
}
