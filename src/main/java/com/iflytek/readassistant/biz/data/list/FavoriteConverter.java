/*
 * Gives an article's play list key. It asks ArticleKeyPolicy which key family applies, then takes
 * either the server key or the address-or-body fallback from ArticleKeyUtils.
 */
package com.iflytek.readassistant.biz.data.list;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 文章在听单中的标识（与列表中判断是否已加入听单所用的相同）
 */
public final class FavoriteConverter {

    private FavoriteConverter() {
    }

    /**
     * @return 听单中的标识；文章为null时为null
     */
    public static String toFavorite(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return null;
        }
        return ArticleKeyPolicy.useServerKey(articleInfo) ? ArticleKeyUtils.getKey(articleInfo)
                : ArticleKeyUtils.getFallbackKey(articleInfo);
    }
}
