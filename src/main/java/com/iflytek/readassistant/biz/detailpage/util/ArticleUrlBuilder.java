/*
 * Picks article URLs by fallback order. Each public method lists candidate strings, and
 * firstNonEmpty returns the first that is neither null nor empty, or null when all of them are.
 * Server articles without their own URL get a detail page built from the article id by detailUrl.
 */
package com.iflytek.readassistant.biz.detailpage.util;

import android.text.TextUtils;

import com.iflytek.readassistant.route.article.model.ArticleData;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 文章的各种网址：详情页打开的网址、取正文用的网址、原文网址
 */
public final class ArticleUrlBuilder {
    /**
     * 服务端文章的详情页为DETAIL_URL_PREFIX + 文章id + ".html"
     */
    static final String DETAIL_URL_PREFIX = "http://h5.reader.example/article/";

    private ArticleUrlBuilder() {
    }

    /**
     * 详情页打开的网址：文章的网址，没有时服务端文章用按id生成的详情页，否则用原文网址
     */
    public static String buildUrl(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return null;
        }
        // For example, with no URL, article id 42 and an origin URL, the result is the prefix
        // followed by 42.html; the origin URL is used only when the id is empty as well.
        return firstNonEmpty(articleInfo.getUrl(), detailUrl(articleInfo.getArticleId()), articleInfo.getOriginUrl());
    }

    /**
     * 详情页打开的网址：文章的网址
     */
    public static String buildUrl(Article article) {
        // No fallback here: an empty URL is returned as it is, whereas the other overloads turn an
        // all-empty result into null.
        return article == null ? null : article.getUrl();
    }

    /**
     * 详情页打开的网址：按文章id生成的详情页，没有id时用原文网址
     */
    public static String buildUrl(ArticleData articleData) {
        if (articleData == null) {
            return null;
        }
        return firstNonEmpty(detailUrl(articleData.getArticleId()), articleData.getOriginUrl());
    }

    /**
     * 取正文用的网址：正文网址，没有时用文章网址、原文网址
     */
    public static String getContentUrl(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return null;
        }
        return firstNonEmpty(articleInfo.getContentUrl(), articleInfo.getUrl(), articleInfo.getOriginUrl());
    }

    /**
     * 原文网址，没有时用文章网址
     */
    public static String getSourceUrl(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return null;
        }
        return firstNonEmpty(articleInfo.getOriginUrl(), articleInfo.getUrl());
    }

    private static String detailUrl(String articleId) {
        // An empty or null id gives null, so firstNonEmpty moves on to the next candidate.
        return TextUtils.isEmpty(articleId) ? null : DETAIL_URL_PREFIX + articleId + ".html";
    }

    private static String firstNonEmpty(String... urls) {
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return null;
    }
}
