/*
 * Derives an article's playback id by choosing the content type from its duration and passing it
 * to ArticleKeyUtils.
 */
package com.iflytek.readassistant.biz.data.utils;

import com.iflytek.readassistant.biz.data.list.ArticleKeyUtils;
import com.iflytek.readassistant.biz.data.list.ArticleTypeChecker;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 栏目文章的播放相关判断
 */
public final class ArticleHelper {

    private ArticleHelper() {
    }

    /**
     * 是否为朗读（TTS）文章，否则为音频文章
     */
    public static boolean isTtsArticle(ArticleInfo article) {
        return ArticleTypeChecker.isTtsArticle(article);
    }

    /**
     * 文章播放时的id（播放项和播放进度的键）：朗读文章和音频文章按各自的内容类型生成
     */
    public static String getArticleId(ArticleInfo article) {
        // Example: article id 7 with duration 0 seeds "tts_7", and with a positive duration it
        // seeds "audio_7". When the article id is empty, the url or body is used instead.
        return ArticleKeyUtils.generateKeyId(article,
                isTtsArticle(article) ? ArticleContentType.SERVER_TTS : ArticleContentType.SERVER_AUDIO);
    }
}
