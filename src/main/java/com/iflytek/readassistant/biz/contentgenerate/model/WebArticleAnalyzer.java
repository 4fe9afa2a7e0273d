/*
 * Passes the url and callback to a new WebAnalysisHelper; ArticleLoader and WebAnalyzer both go
 * through here to share the server-or-script path.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.core.callback.Callback;

/**
 * 把网页链接解析成文章
 */
public final class WebArticleAnalyzer {

    /**
     * @param url      网页地址
     * @param callback 成功时得到解析结果（带文章），失败时得到错误码
     */
    public void analyze(String url, Callback<WebAnalysisResult> callback) {
        new WebAnalysisHelper(callback).analyze(url);
    }
}
