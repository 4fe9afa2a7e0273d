/*
 * Passes a content url to a new WebAnalysisHelper, the same path that ArticleDetailRequester uses.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.core.callback.Callback;

/**
 * 由文章的正文地址解析出正文
 */
public final class UrlContentParser {

    public void parse(String url, Callback<WebAnalysisResult> listener) {
        new WebAnalysisHelper(listener).analyze(url);
    }
}
