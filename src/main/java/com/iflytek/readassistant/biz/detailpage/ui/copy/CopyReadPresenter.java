/*
 * Drives the copy-read dialog: it sorts copied content into plain text or URL, saves a document
 * through DocumentHandler and reports outcomes to CopyReadView through PresenterHandler messages.
 * handleAnalysis may run first to prepare a WebResult, either from an existing document-list item
 * or by starting WebAnalyzer with a WebAnalysisCallback. handleRead then uses that result. If
 * analysis is still running, handleRead leaves readRequested and playWhenReady for the callback,
 * which finishes the save. The flags and webResult are shared with the callback through
 * synchronized accessors.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalyzer;
import com.iflytek.readassistant.biz.contentgenerate.model.WebResult;
import com.iflytek.readassistant.biz.data.model.GuideSiteInfo;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ArticleKeyUtils;
import com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint.CopyReadSourceHintActivity;
import com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint.SourceHintManager;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.dependency.activity.monitor.ActivityLifecycle;
import com.iflytek.readassistant.dependency.monitor.activity.ActivityMonitor;
import com.iflytek.readassistant.dependency.base.utils.IdGenerator;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 拷贝朗读弹窗的presenter
 */
final class CopyReadPresenter {
	static final String TAG = "CopyReadDialogPresenter";

	/**
	 * Message codes handled by PresenterHandler; MSG_SHOW_ERROR and MSG_SHOW_NET carry the text to
	 * show in obj, and MSG_FINISH_DIALOG carries null.
	 */
	static final int MSG_SHOW_ERROR = 1;
	static final int MSG_FINISH_DIALOG = 2;
	static final int MSG_SHOW_NET = 3;
	/**
	 * The scheme is optional, so "example.com" matches, but at least one dotted segment is
	 * required. The "&amp;" inside the classes only adds the characters &, a, m, p and ; to the
	 * allowed set.
	 */
	private static final String urlPattern = "((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@×*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@×*{}?^=%&amp;/~\\+#])?";

	private PresenterHandler handler;
	private WebAnalyzer analyzer;
	CopyReadView view;
	/**
	 * Captured once in the constructor and true only when ActivityMonitor reports Home as paused;
	 * together with addToList it selects foreground play.
	 */
	private boolean homeOnTop;

	/**
	 * These flags are shared with WebAnalysisCallback; readRequested and playWhenReady let a read
	 * that arrives during analysis be completed by the callback.
	 */
	private volatile boolean destroyed = false;
	private volatile boolean analyzing = false;
	private volatile boolean readRequested = false;
	private volatile boolean playWhenReady = false;

	/**
	 * Null until an analysis succeeds or handleAnalysis finds the URL in the document list;
	 * startWebAnalysis clears it so an older result cannot match.
	 */
	private WebResult webResult;

	CopyReadPresenter(CopyReadView view) {
		this.view = view;
		// Handler's no-argument constructor binds to the calling thread's Looper, so the presenter
		// must be built on a Looper thread.
		handler = new PresenterHandler(this);
		analyzer = new WebAnalyzer();
		ActivityMonitor activityMonitor = ActivityMonitor.getInstance();
		ActivityLifecycle homeState = activityMonitor.getActivityState(Home.class.getName());
		if (ActivityLifecycle.onPause == homeState) {
			homeOnTop = true;
		} else {
			homeOnTop = false;
		}

	}

	/**
	 * Prepares a WebResult before the user reads. Empty content shows an error, and forced
	 * analysis always runs WebAnalyzer. Otherwise only URL-shaped content is handled, and plain
	 * text is left to handleRead. A URL already in the document list becomes a WebResult at once,
	 * with no network call.
	 */
	final void handleAnalysis(boolean forceAnalysis, String content) {
		if (TextUtils.isEmpty(content)) {
			Logger.debug(TAG, "handleAnalysis CONTENT is empty");
			sendMessage(MSG_SHOW_ERROR, "暂不支持该内容的朗读");
		} else {
			if (forceAnalysis) {
				Logger.debug(TAG, "handleAnalysis forceAnalysis is true");
				startWebAnalysis(content);
			} else {
				if (StringUtils.matches(urlPattern, content)) {
					String key = ArticleKeyUtils.getKeyFromUrl(content);
					DocumentItem documentItem = DocumentListController
							.getInstance().getItem(key);
					if (documentItem == null) {
						Logger.debug(TAG, "handleAnalysis webanalysis");
						startWebAnalysis(content);
					} else {
						Logger.debug(TAG, "handleAnaysis already has document info");
						webResult = new WebResult();
						ArticleInfo articleInfo = new ArticleInfo();
						articleInfo.setKey(documentItem.getId());
						articleInfo.setArticle(ArticleConverter
								.fromDocumentItem(documentItem));
						articleInfo.setUrl(documentItem.getUrl());
						articleInfo.setCached(false);
						// handleRead reuses this result only when its URL equals the copied
						// content exactly.
						webResult.setUrl(documentItem.getUrl());
						webResult.setArticleInfo(articleInfo);
					}
				}
			}
		}
	}

	/**
	 * Reads the copied content. addToList is passed to saveArticleDocument along with its
	 * negation, selects the play mode and is handed to FavoriteAddCallback. Plain text is saved
	 * immediately; a URL depends on the result that handleAnalysis prepared.
	 */
	final void handleRead(boolean addToList, boolean forceAnalysis,
			String content) {
		if (TextUtils.isEmpty(content)) {
			Logger.debug(TAG, "handleRead CONTENT is empty");
			sendMessage(MSG_SHOW_ERROR, "暂不支持该内容的朗读");
		} else {
			// Set before any branch so that a WebAnalysisCallback arriving later knows a read was
			// requested and saves the document itself.
			markReadRequested();

			if (forceAnalysis) {
				Logger.debug(TAG, "handleRead forceAnalysis is true");
			} else if (!StringUtils.matches(urlPattern, content)) {
				// 非网址内容按文本直接朗读
				String key = IdGenerator.generateId(content);

				PlayMode playMode = PlayMode.playBackground;
				if (homeOnTop && addToList) {
					playMode = PlayMode.playForeground;
				}

				Article article = ArticleConverter.toArticle(key, content, 0.0);
				DocumentHandler.getInstance().saveArticleDocument(
						article, playMode, ArticleSourceType.copy_read,
						addToList, !addToList ? true : false, false,
						new FavoriteAddCallback(CopyReadPresenter.this, addToList));

				// Plain text needs neither network nor analysis, so the dialog closes right after
				// the save request.
				sendMessage(MSG_FINISH_DIALOG, null);
				return;
			}

			// Being offline counts as an error only when no result is prepared; a result taken
			// from the document list still lets the URL be read offline.
			if (!NetworkUtils.isNetworkAvailable()
					&& getWebResult() == null) {
				Logger.debug(TAG, "handleRead network not available");
				sendMessage(MSG_SHOW_NET, "网络未连接，请检查网络");
				if(!addToList){
					showToast("网络未连接，请稍后加入列表");
				}
			} else if (isAnalyzing()) {
				Logger.debug(TAG, "handleRead analysis is running");
				// Nothing is saved yet. The callback later derives addToList as !playWhenReady;
				// for example, addToList false stores true here, and the callback then saves with
				// addToList false.
				setPlayWhenReady(!addToList);
			} else if (getWebResult() != null
					&& content.equals(getWebResult().getUrl())
					&& getWebResult().getArticleInfo() != null) {
				Logger.debug(TAG, "handleRead analysis get result");

				PlayMode playMode = PlayMode.playBackground;
				if (homeOnTop && addToList) {
					playMode = PlayMode.playForeground;
				}

				ArticleInfo info = getWebResult().getArticleInfo();
				// A non-empty URL in the article info means the page was parsed, and it is saved
				// as url_parse; otherwise the key and title become a copy_read text article.
				boolean isUrlParse = !StringUtils.isEmpty(info.getUrl());
				Article article = null;
				if (isUrlParse) {
					article = ArticleConverter.fromArticleInfo(info,
							ArticleContentType.URL_PARSE);
				} else {
					article = ArticleConverter.toArticle(info.getKey(),
							info.getTitle(), 0.0);
				}

				DocumentHandler.getInstance().saveArticleDocument(
						article, playMode,
						isUrlParse ? ArticleSourceType.url_parse
								: ArticleSourceType.copy_read,
						addToList, !addToList ? true : false, false,
						new FavoriteAddCallback(CopyReadPresenter.this, addToList));

				sendMessage(MSG_FINISH_DIALOG, null);

				if (!SourceHintManager.getInstance().isHintShown()) {
					startSourceHintActivity(getWebResult());
				}
			} else {
				sendMessage(MSG_SHOW_ERROR, "暂不支持该网页的朗读");
			}
		}
	}

	/**
	 * Launches CopyReadSourceHintActivity for the first guide site only, when that site has a URL
	 * and SourceHintManager allows its id.
	 */
	void startSourceHintActivity(WebResult result) {
		if(result != null && !CollectionUtils.isEmpty(getWebResult().getGuideSiteInfos())){
			GuideSiteInfo guideSiteInfo = result.getGuideSiteInfos().get(0); // 默认显示第一个
			Logger.debug(TAG, "startSourceHintActivity() | guideSiteInfo = " + guideSiteInfo);
			if(guideSiteInfo != null && !StringUtils.isEmpty(guideSiteInfo.getUrl()) && SourceHintManager.getInstance().canShowHint(guideSiteInfo.getId())){
				Bundle bundle = new Bundle();
				bundle.putSerializable("EXTRA_GUIDE_SITE_INFO", guideSiteInfo);
				ActivityLauncher.startActivity(ReadAssistantApp.getAppContext(), CopyReadSourceHintActivity.class, bundle);
			}
		}
	}

	private void startWebAnalysis(String content) {
		// analyzing is raised before the analyzer starts, so a handleRead arriving meanwhile
		// defers to the callback instead of reporting an unsupported page.
		setAnalyzing(true);
		setWebResult((WebResult) null);
		analyzer.analyze(content, new WebAnalysisCallback(CopyReadPresenter.this, content));
	}

	final synchronized boolean isDestroyed() {
		return destroyed;
	}

	final synchronized void destroy() {
		this.destroyed = true;
	}

	private synchronized boolean isAnalyzing() {
		return analyzing;
	}

	synchronized void setAnalyzing(boolean analyzing) {
		this.analyzing = analyzing;
	}

	private synchronized WebResult getWebResult() {
		return webResult;
	}

	synchronized void setWebResult(WebResult webResult) {
		this.webResult = webResult;
	}

	final synchronized boolean isReadRequested() {
		return readRequested;
	}

	private synchronized void markReadRequested() {
		this.readRequested = true;
	}

	final synchronized boolean isPlayWhenReady() {
		return playWhenReady;
	}

	private synchronized void setPlayWhenReady(boolean playWhenReady) {
		this.playWhenReady = playWhenReady;
	}

	static void showToast(String msg) {
		CopyReadToast.makeToast(ReadAssistantApp.getAppContext(), msg,
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Posts through the handler so the view is touched on the handler's thread even when the call
	 * comes from an analysis callback.
	 */
	void sendMessage(int what, Object obj) {
		if (handler != null) {
			Message message = handler.obtainMessage();
			message.what = what;
			message.obj = obj;
			handler.sendMessage(message);
		}
	}


}
