/*
 * Receives the server's article-info reply for one article and caches its body. The first
 * ArticleInfo's content is saved under the local article's id, not under the server id. A null or
 * empty list or blank content saves nothing, and errors are only logged with the server id, so the
 * caller gets no signal either way.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.document;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 服务端文章的正文请求结果：保存正文
 */
final class ContentRequestListener implements Callback<List<ArticleInfo>> {
    private final DocumentHandler handler;
    private final String serverId;
    private final Article article;

    ContentRequestListener(DocumentHandler handler, String serverId, Article article) {
        this.handler = handler;
        this.serverId = serverId;
        this.article = article;
    }

    @Override
    public void onResult(List<ArticleInfo> result, long requestId) {
        // Entries after the first are ignored.
        String content = result == null || result.isEmpty() ? null : result.get(0).getContent();
        if (!TextUtils.isEmpty(content)) {
            ReadProgressManager.getInstance().saveContent(article.getId(), content);
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        Logger.d("DocumentHandler", "requestContent()| error = " + errorCode + ", serverId = " + serverId);
    }
}
