/*
 * Thin wrapper that owns one ArticleRequestHelper and forwards every call to sendRequest
 * unchanged. Type, ids and callback therefore follow that helper's rules, including the wait for a
 * uid.
 */
package com.iflytek.readassistant.biz.subscribe.article.data;

import com.iflytek.readassistant.biz.subscribe.article.ArticleRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

/**
 * 按id取文章详情（见ArticleRequestHelper）
 */
public final class ArticleRequest {
    private final ArticleRequestHelper helper = new ArticleRequestHelper();

    /**
     * @param type       请求类型
     * @param articleIds 文章id
     * @param callback   结果回调，结果为有标题的文章
     */
    public void requestArticles(String type, List<String> articleIds, Callback<List<ArticleInfo>> callback) {
        helper.sendRequest(type, articleIds, callback);
    }
}
