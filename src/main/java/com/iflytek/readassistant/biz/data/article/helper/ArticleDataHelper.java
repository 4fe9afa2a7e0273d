/*
 * Builds source-page tags by prefixing an id with channel_, theme_ or column_, and writes a tag
 * into the sourcePage of every ArticleInfo in a list of cards. Many public methods are plain
 * aliases of createSourceInfo, toCategoryId, buildColumnKey, setSourceInfo or applyCategoryId, so
 * every write path ends in tag().
 */
package com.iflytek.readassistant.biz.data.article.helper;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;

import java.util.List;

/**
 * 记下列表中文章的来源页面（ArticleInfo.sourcePage，统计中的文章来源）：频道、专题、订阅源等各有一个来源标识，
 * 文章进入列表时打上所在列表的标识
 */
public final class ArticleDataHelper {
    private static final String CHANNEL_PREFIX = "channel_";
    private static final String THEME_PREFIX = "theme_";
    private static final String COLUMN_PREFIX = "column_";

    private ArticleDataHelper() {
    }

    /**
     * 频道的来源标识
     */
    public static String createSourceInfo(String channelId) {
        // There is no null guard here: Java concatenation turns a null id into "channel_null",
        // while a channelId of "5" gives "channel_5".
        return CHANNEL_PREFIX + channelId;
    }

    /**
     * 频道的来源标识，同createSourceInfo
     */
    public static String getCategory(String channelId) {
        return createSourceInfo(channelId);
    }

    /**
     * 专题的来源标识
     */
    public static String toCategoryId(String themeId) {
        // A null theme id falls back to the bare prefix: null gives "theme_" and "12" gives
        // "theme_12".
        return THEME_PREFIX + (themeId == null ? "" : themeId);
    }

    /**
     * 栏目的来源标识
     */
    public static String buildColumnKey(String columnId) {
        // Same null rule as for themes: null gives "column_".
        return COLUMN_PREFIX + (columnId == null ? "" : columnId);
    }

    /**
     * 栏目的来源标识，同buildColumnKey
     */
    public static String getSourceTag(String columnId) {
        return buildColumnKey(columnId);
    }

    /**
     * 栏目的来源标识，同buildColumnKey
     */
    public static String buildSourceInfo(String columnId) {
        return buildColumnKey(columnId);
    }

    /**
     * 专题的来源标识，同toCategoryId
     */
    public static String toThemeKey(String themeId) {
        return toCategoryId(themeId);
    }

    /**
     * 同setSourceInfo
     */
    public static void putArticles(List<ArticleItem> items, String sourcePage) {
        setSourceInfo(items, sourcePage);
    }

    /**
     * 同setSourceInfo
     */
    public static void attachTheme(List<ArticleItem> items, String sourcePage) {
        setSourceInfo(items, sourcePage);
    }

    /**
     * 同applyCategoryId
     */
    public static void applySourceTag(ArticleItem item, String sourcePage) {
        applyCategoryId(item, sourcePage);
    }

    /**
     * 给卡片中的文章打上来源标识
     */
    public static void setSourceInfo(List<ArticleItem> items, String sourcePage) {
        // A null list is ignored; null entries inside it are skipped by applyCategoryId.
        if (items == null) {
            return;
        }
        for (ArticleItem item : items) {
            applyCategoryId(item, sourcePage);
        }
    }

    /**
     * 同setSourceInfo
     */
    public static void cacheArticles(List<ArticleItem> items, String sourcePage) {
        setSourceInfo(items, sourcePage);
    }

    /**
     * 同setSourceInfo
     */
    public static void saveArticles(List<ArticleItem> items, String sourcePage) {
        setSourceInfo(items, sourcePage);
    }

    /**
     * 给一张卡片中的文章（单篇和一组）打上来源标识
     */
    public static void applyCategoryId(ArticleItem item, String sourcePage) {
        if (item == null) {
            return;
        }
        // The card's own info and each of its grouped articles get the same tag, overwriting any
        // earlier one; either part may be null.
        tag(item.getArticleInfo(), sourcePage);
        if (item.getArticles() != null) {
            for (ArticleInfo info : item.getArticles()) {
                tag(info, sourcePage);
            }
        }
    }

    private static void tag(ArticleInfo info, String sourcePage) {
        // Null infos are skipped, so a card without a main article still tags its group.
        if (info != null) {
            info.setSourcePage(sourcePage);
        }
    }
}
