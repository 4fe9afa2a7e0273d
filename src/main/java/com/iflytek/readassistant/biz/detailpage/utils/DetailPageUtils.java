/*
 * Gives the request parameter for loading an article's details. It is the content URL chosen by
 * ArticleUrlBuilder, with its fallbacks, and null for a null article.
 */
package com.iflytek.readassistant.biz.detailpage.utils;

import com.iflytek.readassistant.biz.detailpage.util.ArticleUrlBuilder;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 请求文章详情用的参数
 */
public final class DetailPageUtils {

    private DetailPageUtils() {
    }

    /**
     * 请求文章正文（解析网页）用的地址，见ArticleUrlBuilder.getContentUrl
     */
    public static String toDetailParam(ArticleInfo articleInfo) {
        return ArticleUrlBuilder.getContentUrl(articleInfo);
    }
}
