/*
 * Decides whether an article can offer playback actions. It needs a non-null article with at least
 * one readable source: body text, content address or page address.
 */
package com.iflytek.readassistant.biz.data.list;

import android.text.TextUtils;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 文章信息的判断
 */
public final class ArticleInfoHelper {

    private ArticleInfoHelper() {
    }

    /**
     * 详情页能否显示播放、加入听单等操作：有文章，且有正文、正文地址或原文地址可以朗读
     */
    public static boolean canShowAction(ArticleInfo articleInfo) {
        return articleInfo != null && (!TextUtils.isEmpty(articleInfo.getContent())
                || !TextUtils.isEmpty(articleInfo.getContentUrl()) || !TextUtils.isEmpty(articleInfo.getUrl()));
    }
}
