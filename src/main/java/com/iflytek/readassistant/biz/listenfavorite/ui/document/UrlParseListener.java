/*
 * Receives the result of parsing an article's page by its address and stores the extracted body
 * through ReadProgressManager under the article id given at construction. A missing result,
 * missing article info or blank content stores nothing. Errors are only logged with the article
 * id, so the caller gets no notice of a failure.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.document;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisResult;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 由正文地址解析出正文后保存
 */
final class UrlParseListener implements Callback<WebAnalysisResult> {
    private final DocumentHandler handler;
    private final String articleId;

    UrlParseListener(DocumentHandler handler, String articleId) {
        this.handler = handler;
        this.articleId = articleId;
    }

    @Override
    public void onResult(WebAnalysisResult result, long requestId) {
        // Both the result and its article info may be absent; either case leaves content null.
        String content = result == null || result.getArticleInfo() == null ? null
                : result.getArticleInfo().getContent();
        if (!TextUtils.isEmpty(content)) {
            ReadProgressManager.getInstance().saveContent(articleId, content);
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        Logger.d("DocumentHandler", "parseContentByUrl()| error = " + errorCode + ", articleId = " + articleId);
    }
}
