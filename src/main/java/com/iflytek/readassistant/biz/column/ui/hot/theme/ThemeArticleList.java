/*
 * Connects the theme detail presenter to an ArticleListController set up for the theme_detail
 * category. The controller reports pull and scroll-end events here, and they go to
 * presenter.refresh and loadMore. The presenter sets pullRefresh before each fetch, and updateList
 * uses that flag to decide whether to clear the list before showing a page.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import com.iflytek.readassistant.biz.subscribe.ui.article.ArticleListController;
import com.iflytek.readassistant.biz.subscribe.ui.article.category.ArticleCategory;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleListType;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.common.event.listener.DataListener;

import java.util.List;

/**
 * 主题详情页的文章列表：下拉刷新取最新文章（替换列表），滚动到底部时加载更早的文章
 */
final class ThemeArticleList implements DataListener<ArticleListType> {

    private final ColumnHotThemeDetailPresenter presenter;
    private final ArticleListController controller = new ArticleListController();
    /**
     * 当前的加载是否为刷新（第一次加载、下拉刷新、重试），否则为加载更多
     */
    private boolean pullRefresh = true;

    ThemeArticleList(ColumnHotThemeDetailPresenter presenter, ArticleListView listView) {
        this.presenter = presenter;
        controller.setListType(ArticleCategory.theme_detail);
        controller.bindView(listView);
        controller.setListener(this);
        controller.setPullRefreshEnabled(true);
    }

    boolean isPullRefresh() {
        return pullRefresh;
    }

    void setPullRefresh(boolean pullRefresh) {
        this.pullRefresh = pullRefresh;
    }

    /**
     * 显示一页文章：刷新时替换已有文章，加载更多时接在后面
     *
     * @param atTop 是否放在已有文章之前
     */
    void updateList(List<ArticleItem> cards, boolean atTop) {
        // Clearing the controller's data before showArticles makes a refresh replace the list;
        // with pullRefresh false, pages accumulate.
        if (pullRefresh) {
            controller.getData().clear();
        }
        controller.showArticles(cards, atTop);
    }

    /**
     * 结束刷新和加载更多，还有更多时开启加载更多
     */
    void finishRefresh() {
        controller.finishLoading();
        // Checked again after every load, so load-more turns off once the presenter reports no
        // further pages.
        controller.setLoadMoreEnabled(presenter.hasMore);
    }

    @Override
    public void onRefresh(ArticleListType type) {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(ArticleListType type) {
        presenter.loadMore();
    }

    void destroy() {
        controller.destroy();
    }
}
