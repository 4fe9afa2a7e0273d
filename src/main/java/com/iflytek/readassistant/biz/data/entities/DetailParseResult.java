/*
 * Immutable pair of an article id and its ArticleContentType, set once in the constructor and read
 * through getters.
 */
package com.iflytek.readassistant.biz.data.entities;

import com.iflytek.readassistant.route.common.entities.ArticleContentType;

/**
 * 详情页文章的朗读信息：文章id（听单中的文档id）和内容类型
 */
public final class DetailParseResult {
    private final String articleId;
    private final ArticleContentType contentType;

    public DetailParseResult(String articleId, ArticleContentType contentType) {
        this.articleId = articleId;
        this.contentType = contentType;
    }

    public String getArticleId() {
        return articleId;
    }

    public ArticleContentType getContentType() {
        return contentType;
    }

    @Override
    public String toString() {
        // Fields are concatenated as they are, so a null id prints as 'null'.
        return "DetailParseResult{articleId='" + articleId + "', contentType=" + contentType + '}';
    }
}
