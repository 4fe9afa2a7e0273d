/*
 * Turns an article into a key by choosing one seed string and hashing it with
 * IdGenerator.generateId. generateKeyId makes the choice, and getKey and getFallbackKey only fix
 * its content type. getKeyFromUrl uses the same url seed, so a bare link and a parsed article at
 * that address share a key.
 */
package com.iflytek.readassistant.biz.data.list;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.base.utils.IdGenerator;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 文章键：由文章生成的唯一标识，作为文章id、听单项id和进度的键。
 * <p>
 * 服务端文章（朗读或音频）按服务端文章id生成，两种内容的键不同；链接解析的文章按地址生成；
 * 都没有时按正文生成
 */
public final class ArticleKeyUtils {

    private ArticleKeyUtils() {
    }

    /**
     * 按内容类型生成文章键
     *
     * @return 键；文章为空时为null
     */
    public static String generateKeyId(ArticleInfo articleInfo, ArticleContentType type) {
        if (articleInfo == null) {
            return null;
        }
        // URL_PARSE skips the article id even when one is present, so the fallback key never
        // depends on server ids.
        if (type != ArticleContentType.URL_PARSE && !TextUtils.isEmpty(articleInfo.getArticleId())) {
            // The prefix keeps audio and TTS keys apart: article id 42 seeds "audio_42" for
            // SERVER_AUDIO and "tts_42" for any other server type.
            String prefix = type == ArticleContentType.SERVER_AUDIO ? "audio_" : "tts_";
            return IdGenerator.generateId(prefix + articleInfo.getArticleId());
        }
        if (!TextUtils.isEmpty(articleInfo.getUrl())) {
            return getKeyFromUrl(articleInfo.getUrl());
        }
        return IdGenerator.generateId(articleInfo.getContent());
    }

    /**
     * 服务端文章（朗读）的键
     */
    public static String getKey(ArticleInfo articleInfo) {
        return generateKeyId(articleInfo, ArticleContentType.SERVER_TTS);
    }

    /**
     * 没有服务端文章id可用时的键：按地址，没有地址时按正文
     */
    public static String getFallbackKey(ArticleInfo articleInfo) {
        return generateKeyId(articleInfo, ArticleContentType.URL_PARSE);
    }

    /**
     * 链接的键，与只有这个地址的链接解析文章的键相同
     */
    public static String getKeyFromUrl(String url) {
        return IdGenerator.generateId("url_" + url);
    }

    /**
     * 文章的原始标识：服务端文章id，没有时为文章键
     */
    public static String getOriginId(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return null;
        }
        if (!TextUtils.isEmpty(articleInfo.getArticleId())) {
            return articleInfo.getArticleId();
        }
        // Falls back to the key already stored on the article, not a freshly generated one.
        return articleInfo.getKey();
    }
}
