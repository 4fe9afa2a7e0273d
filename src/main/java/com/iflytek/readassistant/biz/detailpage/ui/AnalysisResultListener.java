/*
 * Callback that receives the analysis result once a web page has been analysed successfully.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.contentgenerate.model.AnalysisResult;

/**
 * 详情页网页解析成功后的处理（解析失败时只提示，见ArticleAnalysisCallback）
 */
interface AnalysisResultListener {

    void onResult(AnalysisResult result);
}
