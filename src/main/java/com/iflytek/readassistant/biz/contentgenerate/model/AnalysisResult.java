/*
 * Immutable pair passed to ArticleAnalysisListener on success: the url given to ArticleLoader.load
 * and the article parsed from it. ArticleLoader only builds one with a non-null article.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 详情页解析网页的结果：网页地址和解析出的文章
 */
public final class AnalysisResult {
    private final String url;
    private final ArticleInfo articleInfo;

    public AnalysisResult(String url, ArticleInfo articleInfo) {
        this.url = url;
        this.articleInfo = articleInfo;
    }

    public String getUrl() {
        return url;
    }

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    @Override
    public String toString() {
        return "AnalysisResult{url='" + url + "', articleInfo=" + articleInfo + '}';
    }
}
