/*
 * Thin wrapper that passes the detail param to a new WebAnalysisHelper, so details take the same
 * server-or-script analysis path as other pages.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.core.callback.Callback;

/**
 * 请求文章详情（正文）：按文章地址解析
 */
public final class ArticleDetailRequester {

    /**
     * @param detailParam 文章地址，见DetailPageUtils.toDetailParam
     */
    public void requestDetail(String detailParam, Callback<WebAnalysisResult> listener) {
        new WebAnalysisHelper(listener).analyze(detailParam);
    }
}
