/*
 * Handles the result of a theme article request by writing straight into
 * ColumnHotThemeDetailPresenter's package-visible fields: list view, error view, theme, hasMore,
 * lastCardTime and cardList. onResult tags the articles with the theme, records statistics,
 * updates the list and paging state, and ends the refresh. onError shows the error panel on pull
 * refresh, or a toast otherwise. Both return early when the presenter has no list view.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import com.iflytek.readassistant.biz.data.article.helper.ArticleDataHelper;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.base.utils.ErrorCodeHelper;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.readassistant.route.model.entity.column.ColumnInfoSource;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class ThemeDataCallback implements Callback {
    final ColumnHotThemeDetailPresenter presenter;

    ThemeDataCallback(ColumnHotThemeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object data, long seq) {
        final CardsResult responseCardsResult = (CardsResult) data;
        Logger.debug("ColumnHotThemeDetailPresenter", "onResult() | responseCardsResult = " + responseCardsResult);
        // A null result changes nothing: the list, the paging state and the refresh state are left
        // as they were.
        if (responseCardsResult == null) {
            Logger.debug("ColumnHotThemeDetailPresenter", "onResult()| result is null");
            return;
        }

        if (presenter.articleListView == null) {
            Logger.debug("ColumnHotThemeDetailPresenter", "onResult()| list view presenter is null");
            return;
        }

        List<ArticleItem> cardsInfoList = responseCardsResult.getCards();
        if (CollectionUtils.isEmpty((Collection) cardsInfoList)) {
            Logger.debug("ColumnHotThemeDetailPresenter", "onResult() | cardsInfoList is null");
            // 下拉刷新时提示没有数据
            if (presenter.errorPartView != null && presenter.articleListView.isPullRefresh()) {
                presenter.errorPartView.showError(false, "啥文章都木有");
                return;
            } else {
                presenter.hasMore = false;
            }
        }

        // 绑定专题
        ArticleDataHelper.attachTheme(cardsInfoList, ArticleDataHelper.toThemeKey(presenter.themeInfo == null ? null : presenter.themeInfo.getId()));

        RecommendStatisticsHelper.getInstance().recordArticleRequestResult(cardsInfoList);

        // The "latest articles" toast appears only for a non-empty page loaded by pull refresh.
        if (!CollectionUtils.isEmpty((Collection) cardsInfoList) && presenter.articleListView.isPullRefresh()) {
            ColumnHotThemeDetailPresenter.showToast("已显示最新文章");
        }

        if (presenter.errorPartView != null) {
            presenter.errorPartView.hideError();
        }

        // 填充主题信息
        if (!CollectionUtils.isEmpty((Collection) cardsInfoList)) {
            // One single-element list is shared by every article, so all items point to the same
            // list instance.
            List<ColumnInfoSource> themeInfoList = new ArrayList<>();
            themeInfoList.add(presenter.themeInfo);
            // 为每个 item 设置主题元素
            for (ArticleItem articleItem : cardsInfoList) {
                articleItem.setThemeList(themeInfoList);
            }
        }

        ThemeInfoHelper.recordTheme(presenter.themeInfo);

        // 更新文章列表和加载状态
        presenter.articleListView.updateList(cardsInfoList, false);
        presenter.hasMore = responseCardsResult.hasMore();
        // Uses the date of the last card, or 0 when the list is empty or its last element is null.
        // For example, if the last of 20 cards has date D, lastCardTime becomes D.
        presenter.lastCardTime = CollectionUtils.isEmpty((Collection) cardsInfoList) ? 0 : cardsInfoList.get(
                cardsInfoList.size() - 1) == null ? 0 : cardsInfoList.get(cardsInfoList.size() - 1).getDate();
        // Derived after the list update, from the same page that was just shown.
        presenter.cardList = ColumnHotThemeDetailPresenter.toCardList(cardsInfoList);
        // 刷新列表完成
        presenter.articleListView.finishRefresh();
    }

    @Override
    public final void onError(String errCode, String errorDesc, long seq) {
        Logger.debug("ColumnHotThemeDetailPresenter",
                "onError() | errorCode = " + errCode + " , errorDesc = " + errorDesc);

        if (presenter.articleListView == null) {
            Logger.debug("ColumnHotThemeDetailPresenter", "onError()| list view presenter is null");
            return;
        }
        // 展示错误
        if (presenter.errorPartView != null && presenter.articleListView.isPullRefresh()) {
            // Code "999998" maps to the data-upgrade hint and any other code to the generic retry
            // hint. The network-error flag from ErrorCodeHelper is passed along with the hint.
            String errorHint = "999998".equals(errCode) ?
                    "数据升级中，敬请期待" : "获取数据失败，请稍后重试";
            presenter.errorPartView.showError(ErrorCodeHelper.isNetworkError(errCode), errorHint);
        } else {
            // Outside pull refresh, or with no error view, a failure keeps the current list, stops
            // the refresh and only shows a toast.
            presenter.articleListView.finishRefresh();
            ColumnHotThemeDetailPresenter.showToast("数据加载失败");
        }
    }
}
