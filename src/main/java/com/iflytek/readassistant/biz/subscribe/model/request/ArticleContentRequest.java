/*
 * Wraps one article id in an immutable one-element list and sends it through its own
 * ArticleRequestHelper. The callback therefore receives that helper's list result.
 */
package com.iflytek.readassistant.biz.subscribe.model.request;

import com.iflytek.readassistant.biz.subscribe.article.ArticleRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;

import java.util.Collections;
import java.util.List;

/**
 * 取一篇服务端文章的正文（见ArticleRequestHelper）
 */
public final class ArticleContentRequest {
    private final ArticleRequestHelper helper = new ArticleRequestHelper();

    /**
     * @param type      请求类型
     * @param articleId 服务端文章id
     * @param callback  结果回调，结果为只含这篇文章的列表（文章没有标题时为空列表）
     */
    public void requestContent(String type, String articleId, Callback<List<ArticleInfo>> callback) {
        // A null id is not checked; it is sent as a one-element list holding null.
        helper.sendRequest(type, Collections.singletonList(articleId), callback);
    }
}
