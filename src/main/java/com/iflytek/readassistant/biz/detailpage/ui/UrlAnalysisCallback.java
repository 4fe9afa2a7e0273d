/*
 * Handles an analysis that was started by an add-to-list request. It converts the result to an
 * Article, builds ArticleData, caches the result and readables on the activity under the URL, then
 * adds the article to the document list. Unlike the play path, it neither starts playback nor
 * refreshes buttons.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.contentgenerate.model.AnalysisResult;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.model.ArticleData;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;

/**
 * 点加入听单时网页解析成功：记下该网页的朗读列表，把解析出的文章加入听单
 */
final class UrlAnalysisCallback implements AnalysisResultListener {
    final PlayActionListener listener;
    final String url;

    UrlAnalysisCallback(PlayActionListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onResult(AnalysisResult result) {
        // If conversion yields null, nothing is cached or added.
        Article article = ArticleConverter.fromArticleInfo(result.getArticleInfo(), ArticleContentType.URL_PARSE);
        if (article == null) {
            return;
        }
        // The activity comes from the PlayActionListener that made the request.
        BrowserActivity activity = listener.activity;
        ArticleData articleData = BrowserActivity.createArticleData(article);
        // The cache is filled before the article is added to the list.
        BrowserActivity.cacheAnalysisResult(activity, result, BrowserActivity.createReadableList(articleData), url);
        BrowserActivity.addToDocumentList(activity, articleData);
    }
}
