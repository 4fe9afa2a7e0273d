package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocument;
import com.iflytek.readassistant.biz.broadcast.model.document.item.BroadcastDocument;
import com.iflytek.readassistant.biz.broadcast.model.document.item.RecommendDocument;
import com.iflytek.readassistant.biz.data.entities.DetailParseResult;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.session.user.LoginResultListener;
import com.iflytek.readassistant.dependency.base.utils.ContentTypeUtil;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 播放事件处理，需要通过登录态再获取解析文章
 */
final class PlayActionListener implements LoginResultListener {

	final BrowserActivity activity;
	
	PlayActionListener(BrowserActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onPlayAction() {
		String url = activity.webView.getCurrentUrl();

        PlayListEntry playEntry = activity.getCurrentPlayItem();
        if (playEntry != null) {
            BroadcastDocument doc = playEntry.getDocument();

            if (doc instanceof RecommendDocument) {
                RecommendDocument recommendDoc = (RecommendDocument) doc;
                DetailParseResult detailParseResult = recommendDoc.getParseResult();
                DocumentItem docItem =
                        DocumentListController.getInstance().findDocument(detailParseResult.getArticleId());
                if (docItem != null) {
                    activity.startPlayDocumentList(docItem);
                    return;
                }
                if (TextUtils.isEmpty(recommendDoc.getSourceUrl())
                        && (ContentTypeUtil.isPlayableType(detailParseResult.getContentType())
                        || !TextUtils.isEmpty(recommendDoc.getContent()))) {
                    activity.startPlayTemplateArticle(detailParseResult);
                    return;
                }
            } else if (doc instanceof ArticleDocument) {
                // 点播文章
                ArticleDocument articleDocument = (ArticleDocument) doc;
                String title = articleDocument.getArticleInfo().getTitle();
                String webArticle = articleDocument.getContent();
                String articleUrl = articleDocument.getArticleInfo().getUrl();
                DocumentItem docItem = ListItemHelper.findDocumentByUrl(articleUrl);
                if (docItem != null) {
                    activity.startPlayDocumentList(docItem);
                    return;
                }
                if (!TextUtils.isEmpty(webArticle)) {
                    // 自定义一个articleInfo进行解析
                    ArticleInfo info = new ArticleInfo();
                    info.setTitle(title);
                    // 有全文内容
                    info.setContent(webArticle);
                    info.setUrl(articleUrl);
                    DetailParseResult parseResult = BrowserActivity.extractArticleData(ArticleConverter.convert(info,
                            ArticleContentType.URL_PARSE));
                    activity.startPlayTemplateArticle(parseResult);
                    return;
                }
            }
        }
        // 通过url进行解析
        if (TextUtils.isEmpty(url)) {
            ToastHelper.show(activity, R.string.ra_web_analysix_fail);
        } else {
            activity.parseUrl(url, new UrlAnalysisCallback(this, url));
        }
	}
}
