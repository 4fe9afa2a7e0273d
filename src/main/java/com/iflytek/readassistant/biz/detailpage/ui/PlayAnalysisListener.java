/*
 * Handles an analysis that was started by a play request. It converts the parsed article info to
 * an Article, builds ArticleData and a readable list from it, and caches the result and readables
 * on the activity under the analysed URL. It then starts playback through BroadcastController and
 * refreshes the play and collect buttons. One listener is made per request, carrying the URL that
 * was analysed.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentSourceType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.contentgenerate.model.AnalysisResult;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.model.ArticleData;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;

import java.util.List;

/**
 * 点播放时网页解析成功：记下该网页的朗读列表并开始朗读
 */
final class PlayAnalysisListener implements AnalysisResultListener {
    final BrowserActivity activity;
    final String url;

    PlayAnalysisListener(BrowserActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onResult(AnalysisResult result) {
        // If conversion yields null, the result is dropped: nothing is cached or played and no
        // button is refreshed.
        Article article = ArticleConverter.fromArticleInfo(result.getArticleInfo(), ArticleContentType.URL_PARSE);
        if (article == null) {
            return;
        }
        ArticleData articleData = BrowserActivity.createArticleData(article);
        List<ReadableItem> readables = BrowserActivity.createReadableList(articleData);
        // The entry for this URL is cached before playback starts and before the buttons are
        // refreshed.
        BrowserActivity.cacheAnalysisResult(activity, result, readables, url);
        // The readables are played as an article document, with the analysis result attached.
        BroadcastController.getInstance().play(readables, result, DocumentSourceType.ARTICLE_DOC);
        // Refreshed after play so the button shows the new playing state.
        activity.updatePlayButtonState();
        activity.updateCollectState();
    }
}
