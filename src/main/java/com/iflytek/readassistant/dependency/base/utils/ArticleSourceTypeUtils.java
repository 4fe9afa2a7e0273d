/*
 * Sorts ArticleSourceType values into two sets: server-sent types that carry server article ids,
 * and local document types. ContentTypeUtil builds all its checks on these two methods, so a new
 * source type must join the right set here to change them.
 */
package com.iflytek.readassistant.dependency.base.utils;

import com.iflytek.readassistant.route.common.entities.ArticleSourceType;

/**
 * 文章来源类型的分类
 */
public final class ArticleSourceTypeUtils {

    private ArticleSourceTypeUtils() {
    }

    /**
     * 是否为服务端下发的文章（订阅、相关文章、资讯、快讯、栏目等），这类文章有服务端的文章id
     */
    public static boolean isServerType(ArticleSourceType type) {
        // null belongs to neither set; returning early also stops the switch from throwing on a
        // null enum.
        if (type == null) {
            return false;
        }
        switch (type) {
            case subscribe:
            case related_article:
            case news:
            case uc_news:
            case hot_express:
            case column:
            case column_article_list:
            case column_theme_article:
            case column_hist_tts:
            case column_day_listen:
                return true;
            // Any type not listed, including ones added later, counts as not server-sent.
            default:
                return false;
        }
    }

    /**
     * 是否为用户本地的文档（编辑的文本、复制朗读的文本、本地小说），正文保存在本地，没有网页地址
     */
    public static boolean isDocumentType(ArticleSourceType type) {
        return type == ArticleSourceType.user_edit
                || type == ArticleSourceType.copy_read
                || type == ArticleSourceType.local_novel;
    }
}
