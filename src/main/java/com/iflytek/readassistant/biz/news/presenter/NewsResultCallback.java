/*
 * Bridges list pull gestures to the presenter: pull-down reloads news from the top and re-requests
 * banners, plus weather for local channels, while pull-up only loads the next page.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleListType;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.channel.LocalChannelRouter;
import com.iflytek.readassistant.route.common.entity.RefreshType;
import com.iflytek.ys.common.data.callback.DataCallback;

/**
 * 资讯列表下拉时请求新文章和频道横幅（本地频道再请求天气），上拉时请求更多文章
 */
final class NewsResultCallback implements DataCallback<ArticleListType> {
    private final NewsFragmentPresenter presenter;

    NewsResultCallback(NewsFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPullDown(ArticleListType type) {
        presenter.loadNews(RefreshType.pull_down);
        presenter.sendBannersRequest();
        LocalChannelRouter localChannelRouter = Router.getService(LocalChannelRouter.class);
        // Weather is requested only when the LocalChannelRouter service exists and reports
        // presenter.channel as local; a missing service skips it silently.
        if (localChannelRouter != null && localChannelRouter.isLocalChannel(presenter.channel)) {
            presenter.sendWeatherRequest();
        }
    }

    @Override
    public void onPullUp(ArticleListType type) {
        presenter.loadNews(RefreshType.pull_up);
    }
}
