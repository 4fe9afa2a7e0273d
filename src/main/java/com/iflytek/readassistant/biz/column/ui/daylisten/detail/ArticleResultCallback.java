/*
 * Receives the result of a day-listen article request for DayListenArticlePresenter and updates
 * its list presenter and view. A non-empty list replaces the current items and shows the content.
 * An empty list or an error shows the error page, or, when items are already listed, a toast over
 * the kept content. Both callbacks first call onRequestFinished on the presenter.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.biz.data.article.helper.ArticleDataHelper;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 处理随时听文章列表请求的结果
 */
final class ArticleResultCallback implements Callback {

    /**
     * 随时听业务逻辑控制类
     */
    final DayListenArticlePresenter presenter;

    ArticleResultCallback(
            DayListenArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object result, long flag) {
        // The result is treated as a raw List of articles.
        List articleInfoList = (List) result;
        Logger.debug("DayListenArticlePresenter", "onResult() | result = " + articleInfoList);
        presenter.onRequestFinished();
        // With no list presenter, the result is only logged, after onRequestFinished has already
        // run.
        if (presenter.listPresenter == null) {
            Logger.debug("DayListenArticlePresenter", "onResult()| list view presenter is null");
        } else {
            // A null result is handled as a failure and passed to onError with the same flag.
            if (articleInfoList == null) {
                onError("800002", "数据为空", flag);
            } else {
                if (CollectionUtils.isEmpty(articleInfoList)) {
                    // An empty result on an empty list shows a non-retryable error page; on a list
                    // that already has items, it goes to onError, which keeps those items and
                    // shows a toast.
                    if (presenter.listPresenter.isEmpty()) {
                        if (presenter.view != null) {
                            ((DayListenArticleContract) presenter.view).showError(false, "啥文章都木有");
                        }
                    } else {
                        onError("800002", "数据为空", flag);
                    }
                } else {
                    // 数据处理
                    ArticleDataHelper.setSourceInfo(articleInfoList,
                            ArticleDataHelper.buildSourceInfo("200004"));
                    // Source info is set on the articles before the request statistics are
                    // recorded and before the items reach the list.
                    RecommendStatisticsHelper.getInstance().recordArticleRequestResult(articleInfoList);
                    // 清空已有内容
                    presenter.listPresenter.clear();
                    // 更新数据长度
                    presenter.listPresenter.setCount(articleInfoList.size());
                    presenter.listPresenter.addItems(articleInfoList, false);
                    if (presenter.view != null) {
                        ((DayListenArticleContract) presenter.view).showContent(true);
                    }
                }
                // finishLoading runs for both empty and non-empty results, but not for a null
                // result, which leaves through onError instead.
                presenter.listPresenter.finishLoading();
            }
        }
    }

    @Override
    public final void onError(String errorId, String errorDesc, long flag) {
        Logger.debug("DayListenArticlePresenter",
                "onError() | errorCode = " + errorId + " , errorDesc = "
                        + errorDesc);
        presenter.onRequestFinished();
        if (presenter.listPresenter == null) {
            Logger.debug("DayListenArticlePresenter", "onError()| list view presenter is null");
        } else {
            // 列表为空时展示错误页，否则提示后保持原有内容
            if (presenter.listPresenter.isEmpty()) {
                if (presenter.view != null) {
                    ((DayListenArticleContract) presenter.view).showError(true, "获取数据失败，请稍后重试");
                }
            } else {
                // showContent(false) restores the content look without refreshing the adapter, so
                // the earlier items stay as they were.
                if (presenter.view != null) {
                    ((DayListenArticleContract) presenter.view).showToast("获取数据失败，请稍后重试");
                    ((DayListenArticleContract) presenter.view).showContent(false);
                }
            }
        }
    }
}
