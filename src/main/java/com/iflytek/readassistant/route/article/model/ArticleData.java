/*
 * Serializable holder of a shared article's id, title and original address; only the id and the
 * address have getters, and toString leaves the address out.
 */
package com.iflytek.readassistant.route.article.model;

import java.io.Serializable;

/**
 * 用户分享卡片中的文章数据
 */
public class ArticleData implements Serializable {
    /**
     * 文章id
     */
    private String articleId;
    /**
     * 标题
     */
    private String title;
    /**
     * 原文地址
     */
    private String originUrl;

    public String getArticleId() {
        return articleId;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    @Override
    public String toString() {
        return "ArticleData{articleId='" + articleId + "', title='" + title + "'}";
    }
}
