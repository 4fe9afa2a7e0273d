/*
 * Takes the result of a related-news request and feeds it into the shared ArticleDetailHelper. A
 * successful result with cards is cached under a key built from the current article id and
 * recorded for recommendation statistics. The cards are then stored on the presenter and shown
 * only when the presenter is visible and has a view. An error only ends the request.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.data.article.helper.ArticleDataHelper;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.ys.common.util.log.impl.Logging;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.Collection;
import java.util.List;

/**
 * 推荐资讯结果处理
 *
 */
final class RelativeNewsResultHandler implements Callback {
	final ArticleDetailHelper presenter;

	RelativeNewsResultHandler(ArticleDetailHelper presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onResult(Object data, long requestId) {
		// The cast assumes the request always delivers a CardsResult; any other type throws
		// ClassCastException here.
		CardsResult result = (CardsResult) data;
		Logging.d("RelativeNewsPresenter", "onResult() | result = " + result);
		// finishRequest runs on both the result and error paths, but markLoaded only on the result
		// path. Both run before the null check, so they also run when the result is null.
		this.presenter.finishRequest();
		this.presenter.markLoaded();
		if (result != null) {
			List<ArticleItem> cards = result.getCards();
			if (!CollectionUtils.isEmpty((Collection<?>) cards)) {
				// With no current article, or an empty id, the cards are cached with a null key;
				// an id of "a1" gives the key "relative_a1".
				String curArticleId = this.presenter.article == null ? null : this.presenter.article.getId();

				// 缓存当前新闻推荐
				ArticleDataHelper.cacheArticles(cards,
						!StringUtils.isEmpty((CharSequence) curArticleId) ? "relative_" + curArticleId : null);

				// 记录查询到的资讯列表
				RecommendStatisticsHelper.getInstance().recordArticleRequestResult(cards);

				// 展示推荐列表
				this.presenter.cards = cards;
				// The cards are stored on the presenter before this check, so they stay there even
				// when the view is hidden or not yet attached.
				if (this.presenter.visible && this.presenter.view != null) {
					((LoadingView) this.presenter.view).showCards(this.presenter.cards);
				}
			}
		}
	}

	@Override
	public final void onError(String errorCode, String errorMessage, long requestId) {
		Logging.d("RelativeNewsPresenter", "onError() | error = " + errorCode);
		this.presenter.finishRequest();
	}
}
