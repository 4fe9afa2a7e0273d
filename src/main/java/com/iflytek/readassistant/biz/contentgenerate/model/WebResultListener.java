/*
 * Each WebAnalyzer result ends in one of these calls; onError's first argument is the original
 * pasted text.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

/**
 * WebAnalyzer的分析结果，在主线程回调
 */
public interface WebResultListener {

    void onResult(WebResult webResult);

    /**
     * @param url 分析的内容
     */
    void onError(String url, String errorCode);
}
