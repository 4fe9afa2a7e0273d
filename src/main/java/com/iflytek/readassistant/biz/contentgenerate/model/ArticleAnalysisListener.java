/*
 * Each ArticleLoader result ends in one of these two calls.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

/**
 * ArticleLoader的解析结果，在主线程回调
 */
public interface ArticleAnalysisListener {

    void onAnalysisSuccess(AnalysisResult result);

    void onAnalysisFailed(String code, String desc);
}
