/*
 * Picks which key family an article uses in a play list.
 */
package com.iflytek.readassistant.biz.data.list;

import android.text.TextUtils;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 文章在听单中的标识用哪一种：有服务端id的文章用服务端标识（ArticleKeyUtils.getKey），
 * 其余用按网址得到的标识（ArticleKeyUtils.getFallbackKey）
 */
public final class ArticleKeyPolicy {

    private ArticleKeyPolicy() {
    }

    public static boolean useServerKey(ArticleInfo articleInfo) {
        // True when either the server id or the article id is non-empty; a null article never uses
        // the server key.
        return articleInfo != null && (!TextUtils.isEmpty(articleInfo.getServerId())
                || !TextUtils.isEmpty(articleInfo.getArticleId()));
    }
}
