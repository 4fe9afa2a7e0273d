/*
 * Loader for the home subscribe list. A refresh always asks the subscribe article manager for new
 * articles, while load-more asks only when the presenter's hasMore is set.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.biz.subscribe.model.article.SubscribeArticleManagerImpl;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleListType;
import com.iflytek.ys.common.event.listener.DataListener;

/**
 * “关注”列表要求刷新、加载更多时请求文章流，结果以ArticleListEvent回到presenter
 */
final class HomeArticleItemListener implements DataListener<ArticleListType> {
    private final HomeArticlePresenter presenter;

    HomeArticleItemListener(HomeArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh(ArticleListType type) {
        SubscribeArticleManagerImpl.getInstance().requestRefresh();
    }

    @Override
    public void onLoadMore(ArticleListType type) {
        // With nothing more to load, the footer is ended and load-more is switched off so the list
        // stops asking. The type argument is not read.
        if (presenter.hasMore) {
            SubscribeArticleManagerImpl.getInstance().requestMore();
        } else {
            presenter.cardList.finishLoadMore();
            presenter.cardList.setLoadMoreEnabled(false);
        }
    }
}
