/*
 * Derives a play-list item key from a source article, an action URL or the text, in that order of
 * preference.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.list.ArticleKeyUtils;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.dependency.base.utils.IdGenerator;

/**
 * 旧版本播放列表项的键
 */
final class PlayListKeyHelper {

    private PlayListKeyHelper() {
    }

    /**
     * 有来源文章时按来源文章生成（订阅类用文章id，其余用地址）；否则有动作地址时按地址生成；否则按正文生成
     */
    static String generateKey(String content, String actionUrl, ArticleInfo fromArticle, ArticleSourceType source) {
        if (fromArticle != null) {
            // Only ArticleSourceType.url_parse maps to URL_PARSE; every other source, including
            // null, uses SERVER_TTS.
            ArticleContentType type = source == ArticleSourceType.url_parse
                    ? ArticleContentType.URL_PARSE : ArticleContentType.SERVER_TTS;
            return ArticleKeyUtils.generateKeyId(fromArticle, type);
        }
        // A null or empty actionUrl falls through to the id built from content.
        if (!TextUtils.isEmpty(actionUrl)) {
            return ArticleKeyUtils.getKeyFromUrl(actionUrl);
        }
        return IdGenerator.generateId(content);
    }
}
