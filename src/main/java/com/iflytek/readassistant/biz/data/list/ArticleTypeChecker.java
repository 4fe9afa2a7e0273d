/*
 * Treats an article as TTS when its duration is zero or negative. A positive duration means audio,
 * and a null article is neither.
 */
package com.iflytek.readassistant.biz.data.list;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 文章类型判断
 */
public final class ArticleTypeChecker {

    private ArticleTypeChecker() {
    }

    /**
     * 是否朗读（合成）文章：没有音频时长的栏目文章按朗读处理，有时长的是音频
     */
    public static boolean isTtsArticle(ArticleInfo articleInfo) {
        return articleInfo != null && articleInfo.getDuration() <= 0;
    }
}
