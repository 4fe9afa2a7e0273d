/*
 * Handles the outcome of an article-list request for a subscription detail screen and writes the
 * results back into the SubscribeDetailPresenter that created it. On success it caches the cards
 * under a key built from the subscription id and records statistics. It then hides the error page,
 * hands the cards to the list presenter and stores paging state (hasMore, requestType, pageCursor)
 * on the presenter for the next request. On failure it shows a full error page only while the list
 * is still empty; otherwise it ends the loading indicator and shows a toast.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import com.iflytek.readassistant.biz.data.article.helper.ArticleDataHelper;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.base.utils.ErrorCodeHelper;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class ArticleResultCallback implements Callback {
	
	final SubscribeDetailPresenter presenter;
	
	ArticleResultCallback(SubscribeDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onResult(Object result, long firstReqTime) {
		CardsResult responseCardsResult = (CardsResult) result;
		Logger.d("SubscribeDetailPresenter", "onResult() | responseCardsResult = " + responseCardsResult);

		if (null == responseCardsResult) {
			Logger.d("SubscribeDetailPresenter", "onResult()| result is null");
			return;
		}

		// Every later step goes through the list presenter, so without it the result cannot be
		// shown and is dropped.
		if (presenter.listViewPresenter == null) {
			Logger.d("SubscribeDetailPresenter", "onResult()| list view presenter is null");
			return;
		}

		// 文章列表
		List cardsResultList = responseCardsResult.getCards();

		if (CollectionUtils.isEmpty(cardsResultList)) {
			Logger.d("SubscribeDetailPresenter", "onResult() | cardsInfoList is null");
			// The empty page replaces the screen only when the list holds nothing yet; otherwise
			// the response goes on through the normal path below.
			if (presenter.detailView != null && presenter.listViewPresenter.isEmpty()) {
				// 列表无数据时显示空页面
				presenter.detailView.showErrorPage(false, "啥文章都木有");
				
				if (responseCardsResult.getExtraInfo() != null) {
					presenter.detailView.showExtraInfo(responseCardsResult.getExtraInfo());
				}
				
				return;
			}
			presenter.hasMore = false;
		}
		
		// 刷新缓存
		String sourceSubscribeName = null;
		if (presenter.subscribeInfo != null) {
			sourceSubscribeName = presenter.subscribeInfo.getId();
		}
		String cacheKey = null;
		// For id "123" the key is "sub_123"; a missing or empty id leaves the key null.
		if (!StringUtils.isEmpty(sourceSubscribeName)) {
			cacheKey = "sub_" + sourceSubscribeName;
		}
		ArticleDataHelper.cacheArticles(cardsResultList, cacheKey);

		RecommendStatisticsHelper.getInstance().recordArticleRequestResult(cardsResultList);

		if (presenter.detailView != null) {
			presenter.detailView.hideErrorPage();
		}
		ResultInfoRecorder.record(responseCardsResult.getExtraInfo());
		
		presenter.listViewPresenter.showArticles(cardsResultList, false);
		presenter.hasMore = responseCardsResult.hasMore();	// 取出是否有下一页

		// After a successful response, later requests go out with type "2" and the cursor taken
		// from the cards just received.
		presenter.requestType = "2";
		presenter.pageCursor = SubscribeDetailPresenter.extractPageCursor(cardsResultList);

		presenter.listViewPresenter.finishLoading();
	}

	@Override
	public final void onError(String code, String desc, long firstReqTime) {
		Logger.d("SubscribeDetailPresenter", "onError() | errorCode = " + code + " , errorDesc = " + desc);
		
		if (presenter.listViewPresenter == null) {
			Logger.d("SubscribeDetailPresenter", "onError()| list view presenter is null");
			return;
		}

		// A failure with an empty list gets a full error page, with its own message for code
		// "999998" and the network flag from ErrorCodeHelper. With items already shown, the list
		// keeps them and only a toast reports the failure.
		if (presenter.detailView != null && presenter.listViewPresenter.isEmpty()) {
			String msg = "获取文章失败，点击页面重试";
			if ("999998".equals(code)) {
				msg = "数据升级中，敬请期待";
			}
			presenter.detailView.showErrorPage(ErrorCodeHelper.isNetworkError(code), msg);
			return;
		}

		presenter.listViewPresenter.finishLoading();

		SubscribeDetailPresenter.showToast("数据加载失败");
	}
}
