package com.iflytek.readassistant.biz.subscribe.ui.article.helper;

import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 文章配图
 */
public final class ArticleImageHelper {

    private ArticleImageHelper() {
    }

    /**
     * 第一张配图的地址，没有时为null
     */
    public static String getFirstPicUrl(ArticleInfo articleInfo) {
        return ArticleViewUtils.getFirstPicUrl(articleInfo);
    }
}
