/*
 * Collects the ids of the given articles and requests their details through its own
 * ArticleRequestHelper.
 */
package com.iflytek.readassistant.biz.subscribe.model.request;

import com.iflytek.readassistant.biz.subscribe.article.ArticleRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 取订阅文章的详情（正文等），按文章的id请求（见ArticleRequestHelper）
 */
public final class SubscribeArticleRequest {
    private final ArticleRequestHelper helper = new ArticleRequestHelper();

    /**
     * @param type     请求类型
     * @param callback 结果回调，结果为有标题的文章
     * @param articles 要取详情的文章，没有id的略过
     */
    public void requestArticles(String type, Callback<List<ArticleInfo>> callback, List<ArticleInfo> articles) {
        // A null articles list yields an empty id list, which is still sent rather than skipped.
        List<String> ids = new ArrayList<>();
        if (articles != null) {
            for (ArticleInfo info : articles) {
                // Null entries and articles without an id are dropped, while duplicates are kept.
                // For example, ids a, a, null give [a, a].
                if (info != null && info.getArticleId() != null) {
                    ids.add(info.getArticleId());
                }
            }
        }
        helper.sendRequest(type, ids, callback);
    }
}
