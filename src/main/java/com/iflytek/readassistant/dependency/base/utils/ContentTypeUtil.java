/*
 * Answers type questions for callers using the two sets in ArticleSourceTypeUtils. isSupported,
 * isArticleType and isPgc all give the server-sent answer, and isLocalContent matches local
 * documents. getSpeakerType picks the content type that isPlayableType then checks, so every
 * server-sent source maps to a playable type and every other source maps to URL_PARSE.
 */
package com.iflytek.readassistant.dependency.base.utils;

import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;

/**
 * 按文章来源类型判断内容的种类
 */
public final class ContentTypeUtil {

    private ContentTypeUtil() {
    }

    /**
     * 正文是否保存在本地（用户的文档），否则正文要从网页地址获取
     */
    public static boolean isLocalContent(ArticleSourceType type) {
        return ArticleSourceTypeUtils.isDocumentType(type);
    }

    /**
     * 是否为有服务端文章id的来源
     */
    public static boolean isSupported(ArticleSourceType type) {
        return ArticleSourceTypeUtils.isServerType(type);
    }

    /**
     * 是否为普通文章（服务端下发、有文章id）
     */
    public static boolean isArticleType(ArticleSourceType type) {
        return ArticleSourceTypeUtils.isServerType(type);
    }

    /**
     * 是否为专业生产的内容（服务端下发），否则为用户生产的内容
     */
    public static boolean isPgc(ArticleSourceType type) {
        return ArticleSourceTypeUtils.isServerType(type);
    }

    /**
     * 是否可以直接播放：服务端合成或音频的内容不需要网页正文
     */
    public static boolean isPlayableType(ArticleContentType contentType) {
        return contentType == ArticleContentType.SERVER_TTS || contentType == ArticleContentType.SERVER_AUDIO;
    }

    /**
     * 来源对应的内容类型：栏目为服务端音频，链接解析和用户的文档为网页解析，其他服务端文章为服务端合成
     */
    public static ArticleContentType getSpeakerType(ArticleSourceType type) {
        // column is itself a server type, so this check must come before the isServerType one, or
        // columns would get SERVER_TTS.
        if (type == ArticleSourceType.column) {
            return ArticleContentType.SERVER_AUDIO;
        }
        if (ArticleSourceTypeUtils.isServerType(type)) {
            return ArticleContentType.SERVER_TTS;
        }
        // Everything else, including null and local document types, falls through to URL_PARSE.
        return ArticleContentType.URL_PARSE;
    }

    /**
     * 上报用的类型名，为来源类型的枚举名；type为null时为"unknown"
     */
    public static String getTypeName(ArticleSourceType type) {
        return type == null ? ArticleSourceType.unknown.name() : type.name();
    }
}
