/*
 * Receives the outcome of the rank-article request issued through RankArticleLoader and pushes it
 * into the loader's view and list presenter. Both callbacks stop silently when the loader's
 * listPresenter is null. A null result is sent on to onError with code "800002". An empty article
 * list shows a non-retryable error, while a non-empty one updates the header, caches the articles
 * in ArticleDataHelper under the column key, reports them to statistics and refreshes the list
 * presenter. The view is null-checked separately, so the list can still be updated when no view is
 * attached.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import java.util.Collection;
import java.util.List;

import com.iflytek.readassistant.biz.column.model.result.ColumnCardsResult;
import com.iflytek.readassistant.biz.data.article.helper.ArticleDataHelper;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 数据加载回调
 */

final class RankArticleResultCallback implements Callback {
    final RankArticleLoader loader;

    RankArticleResultCallback(RankArticleLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResult(Object result, long callId) {
        // A result of another type throws ClassCastException here, while null passes the cast.
        ColumnCardsResult responseCardsResult = (ColumnCardsResult) result;
        Logger.debug("RankArticlePresenter",
                "onResult() | responseCardsResult = " + responseCardsResult);

        // Checked before the null result, so a result that arrives without a list presenter is
        // dropped without reaching onError.
        if (loader.listPresenter == null) {
            Logger.debug("RankArticlePresenter", "onResult()| list view presenter is null");
            return;
        }

        if (responseCardsResult == null) {
            // 返回数据为空
            onError("800002", "数据为空", callId);
            return;
        }

        // 获取返回的栏目文章列表
        List<ArticleItem> articleItemList = responseCardsResult.getArticleList();
        if (CollectionUtils.isEmpty((Collection) articleItemList)) {
            // 返回列表为空
            if (loader.view != null) {
                // Message means "no articles at all"; false means the error view offers no retry
                // action.
                loader.view.showErrorWithRetry(false, "啥文章都木有");
            }
        } else {

            if (loader.view != null) {
                loader.view.showColumnInfo(responseCardsResult.getColumnInfo());
            }
            // 更新ArticleDataHelper中的列表信息
            ArticleDataHelper.putArticles(articleItemList, ArticleDataHelper.buildColumnKey(loader.columnInfo == null ?
                    null : loader.columnInfo.getColumnId()));
            // 上报请求结果
            RecommendStatisticsHelper.getInstance().recordArticleRequestResult(articleItemList);
            // 更新列表Presenter中内容
            loader.listPresenter.setColumnInfo(responseCardsResult.getColumnInfo());
            loader.listPresenter.setUpdateTime(responseCardsResult.getUpdateTime());
            loader.listPresenter.refreshData(articleItemList, false);
        }

        // Reached after both the empty and the non-empty branch, but not after the early returns
        // above.
        loader.listPresenter.notifyLoadFinished();
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long callId) {
        Logger.debug("RankArticlePresenter",
                "onError() | errorCode = " + errorCode
                        + " , errorDesc = " + errorDesc);

        // callId is ignored, so every failure is handled the same way.
        if (loader.listPresenter == null) {
            Logger.debug("RankArticlePresenter", "onError()| list view presenter is null");
            return;
        }

        if (loader.view != null) {
            // Message means "failed to get data, please try again later"; true attaches the
            // activity's retry listener.
            loader.view.showErrorWithRetry(true, "获取数据失败，请稍后重试");
        }
    }
}
