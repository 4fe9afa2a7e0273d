/*
 * Wraps WebArticleAnalyzer for an ArticleAnalysisListener. A result with an article becomes an
 * AnalysisResult carrying the requested url. A null result or a missing article is sent to the
 * same onError as a real failure, so the listener sees a single failure path.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 详情页朗读、加入听单前把网页解析成文章（由WebArticleAnalyzer请求服务端解析）。
 * 解析结果没有文章时按失败（错误码800002）回调
 */
public final class ArticleLoader {
    private static final String TAG = "ArticleLoader";

    public void load(final String url, final ArticleAnalysisListener listener) {
        Logger.d(TAG, "load()| url= " + url);
        new WebArticleAnalyzer().analyze(url, new Callback<WebAnalysisResult>() {
            @Override
            public void onResult(WebAnalysisResult result, long requestId) {
                ArticleInfo articleInfo = result == null ? null : result.getArticleInfo();
                if (articleInfo == null) {
                    // Reusing onError applies its log line and listener null check to this case
                    // too; the listener receives ("800002", "no article").
                    onError("800002", "no article", requestId);
                    return;
                }
                if (listener != null) {
                    listener.onAnalysisSuccess(new AnalysisResult(url, articleInfo));
                }
            }

            @Override
            public void onError(String errorCode, String errorDesc, long requestId) {
                Logger.d(TAG, "load()| failed url= " + url + " errorCode= " + errorCode);
                if (listener != null) {
                    listener.onAnalysisFailed(errorCode, errorDesc);
                }
            }
        });
    }
}
