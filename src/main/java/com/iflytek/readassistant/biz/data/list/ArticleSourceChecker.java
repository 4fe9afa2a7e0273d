/*
 * Reports whether an article is a server article. A null article counts as not one, and the flag
 * itself comes from ArticleInfo.isServerArticle.
 */
package com.iflytek.readassistant.biz.data.list;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 文章的来源判断
 */
public final class ArticleSourceChecker {

    private ArticleSourceChecker() {
    }

    /**
     * 是否为服务端文章（有服务端文章id），其进度按服务端文章的键保存，否则按地址或正文的键
     */
    public static boolean check(ArticleInfo article) {
        return article != null && article.isServerArticle();
    }
}
