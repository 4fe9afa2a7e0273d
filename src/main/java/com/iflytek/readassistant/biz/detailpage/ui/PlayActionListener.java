/*
 * Runs after login to add the current page to the document list, or to remove it if it is already
 * there. It inspects the item the activity is playing: a recommended document is matched by
 * article id, and an on-demand article by URL. A match is removed. Otherwise content already held
 * locally is added directly, and only when that is not possible is the current web URL analysed,
 * with UrlAnalysisCallback taking the result.
 */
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
 * 加入听单按钮的处理（登录后执行）：页面文章已在听单中则移出，否则加入（需要时先解析网页）
 */
final class PlayActionListener implements LoginResultListener {

	final BrowserActivity activity;
	
	PlayActionListener(BrowserActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onPlayAction() {
		// Read up front because it is the fallback for every branch that does not return.
		String url = activity.webView.getCurrentUrl();

        PlayListEntry playEntry = activity.getCurrentPlayItem();
        if (playEntry != null) {
            BroadcastDocument doc = playEntry.getDocument();

            if (doc instanceof RecommendDocument) {
                RecommendDocument recommendDoc = (RecommendDocument) doc;
                DetailParseResult detailParseResult = recommendDoc.getParseResult();
                DocumentItem docItem =
                        DocumentListController.getInstance().getItem(detailParseResult.getArticleId());
                // A recommendation already in the list is removed and nothing else happens.
                if (docItem != null) {
                    BrowserActivity.removeFromDocumentList(activity, docItem);
                    return;
                }
                // Added from its own data only when it has no source URL and is either a playable
                // content type or has text; a recommendation with a source URL always falls
                // through to URL analysis.
                if (TextUtils.isEmpty(recommendDoc.getSourceUrl())
                        && (ContentTypeUtil.isPlayableType(detailParseResult.getContentType())
                        || !TextUtils.isEmpty(recommendDoc.getContent()))) {
                    BrowserActivity.addToDocumentList(activity, recommendDoc.getArticleData());
                    return;
                }
            } else if (doc instanceof ArticleDocument) {
                // 点播文章
                ArticleDocument articleDocument = (ArticleDocument) doc;
                String title = articleDocument.getArticleInfo().getTitle();
                String webArticle = articleDocument.getContent();
                String articleUrl = articleDocument.getArticleInfo().getUrl();
                // An on-demand article is looked up in the favorites by its URL, not by id.
                DocumentItem docItem = ListItemHelper.getFavoriteByUrl(articleUrl);
                if (docItem != null) {
                    BrowserActivity.removeFromDocumentList(activity, docItem);
                    return;
                }
                // With full text available, a fresh ArticleInfo holding the title, text and URL is
                // added as URL-parse content and the collect state is refreshed; without text this
                // falls through to analysis.
                if (!TextUtils.isEmpty(webArticle)) {
                    // 自定义一个articleInfo进行解析
                    ArticleInfo info = new ArticleInfo();
                    info.setTitle(title);
                    // 有全文内容
                    info.setContent(webArticle);
                    info.setUrl(articleUrl);
                    BrowserActivity.addToDocumentList(activity, BrowserActivity.createArticleData(ArticleConverter.fromArticleInfo(info,
                            ArticleContentType.URL_PARSE)));
                    activity.updateCollectState();
                    return;
                }
            }
        }
        // 通过url进行解析
        if (TextUtils.isEmpty(url)) {
            ToastHelper.show(activity, R.string.ra_web_analysix_fail);
        } else {
            BrowserActivity.startAnalysis(activity, url, new UrlAnalysisCallback(this, url));
        }
	}
}
