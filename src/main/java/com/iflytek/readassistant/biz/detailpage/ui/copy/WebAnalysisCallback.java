/*
 * Receives WebAnalyzer results for one URL. On success it stores the result on the presenter. If
 * handleRead has already asked to read, it saves the document as handleRead would, closes the
 * dialog and may launch the source hint. Results and errors for other URLs change nothing except
 * clearing the analyzing flag.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.contentgenerate.model.WebResult;
import com.iflytek.readassistant.biz.contentgenerate.model.WebResultListener;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint.SourceHintManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

final class WebAnalysisCallback implements WebResultListener {

	final CopyReadPresenter presenter;
	/**
	 * The content passed to startWebAnalysis; results whose URL differs are ignored, so a late
	 * callback from an earlier analysis cannot replace the current result.
	 */
	private String analysisUrl;

	WebAnalysisCallback(CopyReadPresenter presenter, String analysisUrl) {
		super();
		this.presenter = presenter;
		this.analysisUrl = analysisUrl;
	}

	@Override
	public final void onResult(WebResult webResult) {
		// A null result changes nothing, so analyzing stays set.
		if (webResult != null) {
			ArticleInfo info = webResult.getArticleInfo();
			// A result without article info is treated as a failure with code "-1", routed through
			// onError with the result's URL.
			if (info == null) {
				onError(webResult.getUrl(), "-1");
			} else {
				Logger.debug(
						CopyReadPresenter.TAG,
						"onResult");
				// Cleared before the URL check, so any finished analysis unblocks handleRead.
				presenter.setAnalyzing(false);

				Logger.debug(
						CopyReadPresenter.TAG,
						"parse web info "
								+ webResult
										.toString());
				if (!TextUtils.isEmpty(analysisUrl)
						&& analysisUrl.equals(webResult.getUrl())) {
					// Stored even when no read has been requested yet, so a later handleRead finds
					// it through its cached-result branch.
					presenter.setWebResult(webResult);
					// handleRead stores !addToList in playWhenReady only when it found analysis
					// running; otherwise playWhenReady stays false and this yields true.
					boolean addToList = !presenter.isPlayWhenReady();
					if (presenter.isReadRequested()) {

						boolean isUrlParse = !StringUtils.isEmpty(info
								.getUrl());
						Article article = null;
						if (isUrlParse) {
							article = ArticleConverter.fromArticleInfo(
									info, ArticleContentType.URL_PARSE);
						} else {
							article = ArticleConverter.toArticle(
									info.getKey(), info.getTitle(),
									0.0);
						}
						DocumentHandler
								.getInstance()
								.saveArticleDocument(
										article,
										PlayMode.playBackground,
										isUrlParse ? ArticleSourceType.url_parse
												: ArticleSourceType.copy_read,
										addToList, !addToList ? true
												: false, false,
										new FavoriteAddCallback(presenter, addToList));

						presenter.sendMessage(CopyReadPresenter.MSG_FINISH_DIALOG,
								null);


						if (!SourceHintManager.getInstance().isHintShown()) {
							presenter.startSourceHintActivity(webResult);
						}


					}
				}

			}
		}
	}

	@Override
	public final void onError(String url, String errorCode) {
		// Cleared for any URL, matching or not.
		presenter.setAnalyzing(false);
		if (!TextUtils.isEmpty(analysisUrl) && analysisUrl.equals(url)) {
			Logger.debug(CopyReadPresenter.TAG, "onError errorCode = "
					+ errorCode);
			// A failed analysis with no read request stays silent; a later handleRead then finds
			// neither a result nor a running analysis and shows its own error.
			if (presenter.isReadRequested()) {
				presenter.sendMessage(
						CopyReadPresenter.MSG_SHOW_ERROR,
						"暂不支持该网页的朗读");
			}
		}
	}

}
