/*
 * Applies the result of a column-history request to ColumnHistoryPresenter's list, view and paging
 * state (hasMore, lastTime). A null result is routed into onError with code "800002". When
 * listViewPresenter is null, both paths only log and return, without touching the list or calling
 * finishRefresh. Otherwise each path ends with finishRefresh.
 */
package com.iflytek.readassistant.biz.column.presenter;

import com.iflytek.readassistant.biz.data.article.helper.ArticleDataHelper;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 数据请求的回调
 */
final class ColumnHistoryCallback implements Callback
{
	final ColumnHistoryPresenter presenter;

	ColumnHistoryCallback(ColumnHistoryPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public final void onResult(Object result, long duration)
	{
		CardsResult responseCardsResult = (CardsResult) result;
		Logger.debug("ColumnHistoryPresenter", "onResult()"
				+ " | responseCardsResult = " + responseCardsResult);
		if (presenter.listViewPresenter == null)
		{
			Logger.debug("ColumnHistoryPresenter", "onResult()"
					+ "| list view presenter is null");
		}
		else if (responseCardsResult == null)
		{
			onError("800002", "数据为空", duration);
		}
		else
		{
			List list = responseCardsResult.getCards();
			ColumnInfo columnInfo = responseCardsResult.getColumnInfo();
			// A non-null column info from the response replaces the list header's info even when
			// the page has no cards.
			if (columnInfo != null)
			{
				presenter.listViewPresenter.setColumnInfo(columnInfo);
			}
			// An empty page stops paging. The "no articles" page, without retry, replaces the list
			// only if nothing was loaded before; otherwise the items already shown stay.
			if (CollectionUtils.isEmpty((Collection) list))
			{
				boolean isListEmpty = presenter.listViewPresenter.isEmpty();
				presenter.hasMore = false;
				if (isListEmpty)
				{
					if (presenter.view != null)
					{
						((ColumnHistoryView) presenter.view).showError(false, "啥文章都木有");
					}
				}
			}
			else
			{
				if (presenter.view != null)
				{
					((ColumnHistoryView) presenter.view).showColumnInfo(columnInfo);
				}
				// The source tag comes from the presenter's own column id, not the response's
				// column info; a null presenter columnInfo passes null to getSourceTag.
				String str = ArticleDataHelper.getSourceTag(presenter.columnInfo == null ? null
						: presenter.columnInfo.getColumnId());
				Iterator iterator = list.iterator();
				while (iterator.hasNext())
				{
					ArticleItem articleItem = (ArticleItem) iterator.next();
					// Items that already carry column info keep it; only missing ones get the
					// response's, which may itself be null.
					if (articleItem.getColumnInfo() == null)
					{
						articleItem.setColumnInfo(columnInfo);
					}
					ArticleDataHelper.applySourceTag(articleItem, str);
				}
				// Appends the page first, then updates hasMore and lastTime from this page, so the
				// paging state always describes the latest page received.
				presenter.listViewPresenter.appendData(list, false);
				presenter.hasMore = responseCardsResult.hasMore();
				presenter.lastTime = ColumnHistoryPresenter
						.getLastTime(list);
				RecommendStatisticsHelper.getInstance().recordArticleRequestResult(list);
			}
			presenter.listViewPresenter.finishRefresh();
		}
	}

	@Override
	public final void onError(String errorCode, String errorDesc, long duration)
	{
		Logger.debug("ColumnHistoryPresenter", "onError()" + " | errorCode = "
				+ errorCode + " , errorDesc = " + errorDesc);

		if (presenter.listViewPresenter == null)
		{
			Logger.debug("ColumnHistoryPresenter", "onError()"
					+ "| list view presenter is null");
			return;
		}
		boolean isListEmpty = presenter.listViewPresenter.isEmpty();
		// With nothing loaded yet the full error page appears with a retry button; with items
		// already shown they stay and only a toast is shown.
		if (isListEmpty)
		{
			if (presenter.view != null)
			{
				((ColumnHistoryView) presenter.view).showError(true, "获取数据失败，请稍后重试");
			}
		}
		else
		{
			presenter.showToast("获取数据失败，请稍后重试");
		}
		presenter.listViewPresenter.finishRefresh();
	}
}
