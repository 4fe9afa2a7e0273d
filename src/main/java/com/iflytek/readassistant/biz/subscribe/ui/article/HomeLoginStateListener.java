/*
 * Keeps the expired flag for the home subscribe page and, from it, shows either the subscribe
 * guide or the article list. The refreshing state is read from the list view.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import android.view.View;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;

/**
 * “关注”页面在订阅引导和文章列表之间切换：失效时显示引导并加载推荐的订阅源
 */
final class HomeLoginStateListener implements LoginStateListener {
    private final HomeArticleFragment fragment;
    private boolean expired;

    HomeLoginStateListener(HomeArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isLoginExpired() {
        return expired;
    }

    @Override
    public void setLoginExpired(boolean expired) {
        // The flag is saved before the view check, so it stays correct even when the fragment's
        // views are not built yet.
        boolean changed = this.expired != expired;
        this.expired = expired;
        ArticleListView listView = fragment.getArticleListView();
        if (fragment.subscribeGuideView == null || listView == null) {
            return;
        }
        if (expired) {
            listView.setVisibility(View.GONE);
            fragment.subscribeGuideView.setVisibility(View.VISIBLE);
            // Loads the recommended sources only on the switch to expired, so repeated
            // setLoginExpired(true) calls do not reload them.
            if (changed) {
                fragment.subscribeGuideView.loadSubscribes();
            }
        } else {
            fragment.subscribeGuideView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isRefreshing() {
        ArticleListView listView = fragment.getArticleListView();
        return listView != null && listView.isRefreshing();
    }
}
