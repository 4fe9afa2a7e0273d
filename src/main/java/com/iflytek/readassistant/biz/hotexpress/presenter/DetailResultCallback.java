/*
 * Turns the response to a detail-page card request into updates of the presenter's list, view and
 * paging state. onResult casts the result to CardsResult and applies its theme info. It stamps
 * every card with one category id taken from that theme, appends the cards, then stores hasMore
 * and lastId from the page. A null response goes to onError. When the presenter has no list
 * presenter both methods only log; otherwise both end with finishLoading. An error shows a full
 * retry page only while the list is still empty, and a toast once articles are loaded, so those
 * articles stay visible.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import com.iflytek.readassistant.biz.data.article.helper.ArticleDataHelper;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.readassistant.route.model.entity.column.ColumnInfoSource;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collection;
import java.util.List;

final class DetailResultCallback implements Callback {
    final HotExpressDetailPresenter presenter;

    DetailResultCallback(HotExpressDetailPresenter hotExpressDetailPresenter) {
        this.presenter = hotExpressDetailPresenter;
    }

    @Override
    public final void onResult(Object result, long sid) {
        // A result of any other type throws ClassCastException here.
        CardsResult responseCardsResult = (CardsResult) result;
        Logger.d("HotExpressDetailPresenter", "onResult() | responseCardsResult = " + responseCardsResult);
        if (this.presenter.listPresenter == null) {
            Logger.d("HotExpressDetailPresenter", "onResult()| list view presenter is null");
        } else if (responseCardsResult == null) {
            // A null response takes the error path, so an empty list gets a retry page rather than
            // the no-articles message.
            onError("800002", "数据为空", sid);
        } else {
            ColumnInfoSource themeInfo = responseCardsResult.getThemeInfo();
            if (themeInfo != null) {
                this.presenter.listPresenter.setThemeInfo(themeInfo);
            }
            List<ArticleItem> cards = responseCardsResult.getCards();
            if (CollectionUtils.isEmpty((Collection) cards)) {
                // An empty page ends paging. The no-articles message, without retry, appears only
                // when nothing was loaded before, so an empty later page leaves the loaded list in
                // place.
                this.presenter.hasMore = false;
                if (this.presenter.listPresenter.isEmpty() && this.presenter.view != null) {
                    this.presenter.view.showError(false, "啥文章都木有");
                }
            } else {
                String categoryId;
                if (this.presenter.view != null) {
                    this.presenter.view.showThemeInfo(themeInfo);
                }
                if (themeInfo == null) {
                    categoryId = null;
                } else {
                    categoryId = themeInfo.getId();
                }
                // The id, or null when there is no theme, is converted once, so all cards of a
                // page get the same category.
                categoryId = ArticleDataHelper.toCategoryId(categoryId);
                for (ArticleItem cardsItem : cards) {
                    ArticleDataHelper.applyCategoryId(cardsItem, categoryId);
                }
                this.presenter.listPresenter.appendData(cards, false);
                // hasMore and lastId are taken from this page only after its cards are appended.
                this.presenter.hasMore = responseCardsResult.hasMore();
                this.presenter.lastId = HotExpressDetailPresenter.getLastId(cards);
                RecommendStatisticsHelper.getInstance().recordArticleRequestResult(cards);
            }
            // Reached for both empty and non-empty pages, so the loading state is cleared either
            // way.
            this.presenter.listPresenter.finishLoading();
        }
    }

    @Override
    public final void onError(String errCode, String errDesc, long sid) {
        Logger.d("HotExpressDetailPresenter", "onError() | errorCode = " + errCode + " , errorDesc = " + errDesc);
        if (this.presenter.listPresenter == null) {
            Logger.d("HotExpressDetailPresenter", "onError()| list view presenter is null");
            return;
        }
        if (this.presenter.listPresenter.isEmpty()) {
            if (this.presenter.view != null) {
                this.presenter.view.showError(true, "获取数据失败，请稍后重试");
            }
        } else {
            this.presenter.showToast("获取数据失败，请稍后重试");
        }
        this.presenter.listPresenter.finishLoading();
    }
}
