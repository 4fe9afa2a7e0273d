/*
 * Turns a successful URL analysis into something playable. The parsed article is converted into
 * URL-parse article data and wrapped as a readable document list. That list is cached on the
 * activity together with the URL, broadcast from its first document, and the article is then
 * uploaded.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.contentgenerate.model.AnalysisResult;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.statistics.UploadUserArticleRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;

import java.util.List;

/**
 * 处理url解析结果
 */
final class ArticleParseCallback implements AnalysisResultListener{

	final BrowserActivity activity;
	
	final String url;
	
	ArticleParseCallback(BrowserActivity activity, String url){
		this.activity = activity;
		this.url = url;
	}
	
	@Override
	public final void onResult(AnalysisResult result) {
    	ArticleInfo article = result.getArticleInfo();
    	
    	// The same list instance is both cached and broadcast, so the cache and playback hold the
    	// same documents.
    	List docs = BrowserActivity.createReadableList(BrowserActivity.createArticleData(
    			ArticleConverter.fromArticleInfo(article, ArticleContentType.URL_PARSE)));
        BrowserActivity.cacheAnalysisResult(activity, result, docs, url);
        
        // Index 0 starts playback from the first document of the freshly built list.
        DocumentBroadcastController.getInstance().broadcast(docs, 0, BroadcastType.ARTICLE_DOC);

        // A new helper is created for each result; nothing is kept between calls.
        UploadUserArticleRequestHelper mHelper = new UploadUserArticleRequestHelper();
        mHelper.uploadArticle(article);
    }
}
