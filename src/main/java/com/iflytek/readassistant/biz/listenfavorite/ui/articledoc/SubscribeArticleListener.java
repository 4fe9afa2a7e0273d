/*
 * Adapts a subscribed-article request to ContentFetchListener. It owns a delegate built from the
 * same arguments and passes it the content of the first article. On an error or an empty list it
 * passes null, so all saving and retry handling stays in the delegate.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

/**
 * 请求到订阅文章后：取第一篇的正文保存，再执行原来的菜单操作
 */
final class SubscribeArticleListener implements Callback<List<ArticleInfo>> {
    private final ContentFetchListener delegate;

    SubscribeArticleListener(DocumentItemMoreDialogHelper helper, DocumentItem item, int actionId, DocumentMenuData data) {
        delegate = new ContentFetchListener(helper, item, actionId, data);
    }

    @Override
    public void onResult(List<ArticleInfo> result, long requestId) {
        // Only the first article counts; a null or empty list is treated as a failure.
        delegate.onContent(result == null || result.isEmpty() ? null : result.get(0).getContent());
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        delegate.onContent(null);
    }
}
