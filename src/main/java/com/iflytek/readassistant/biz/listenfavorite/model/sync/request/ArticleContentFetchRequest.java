/*
 * Fetches article text for a URL by building a new WebAnalysisHelper around the stored listener.
 * setListener must be called before sendRequest, because the field is otherwise null.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisHelper;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisResult;
import com.iflytek.ys.core.callback.Callback;

/**
 * 按文章地址取正文（网页解析）
 */
public final class ArticleContentFetchRequest {

    private Callback<WebAnalysisResult> listener;

    public void setListener(Callback<WebAnalysisResult> listener) {
        this.listener = listener;
    }

    public void sendRequest(String url) {
        new WebAnalysisHelper(listener).analyze(url);
    }
}
