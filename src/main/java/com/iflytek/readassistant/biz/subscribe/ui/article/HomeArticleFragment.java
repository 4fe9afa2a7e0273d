/*
 * Hosts the home article list and leaves the list logic to HomeArticlePresenter. The presenter is
 * created in onCreate and bound in initViews once the list and guide views are found. It is asked
 * to re-check freshness on page visibility and page show, and to refresh when the news or
 * subscribe tab is selected. It is released and nulled in onDestroy. The fragment gives the
 * presenter its list view and tells it whether the subscribe guide is hidden.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.iflytek.readassistant.biz.explore.common.ui.base.BaseExploreFragment;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeGuideView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.model.TabType;
import com.iflytek.ys.common.skin.manager.SkinHelper;

/**
 * 首页文章列表的Fragment
 *
 */
public final class HomeArticleFragment extends
        BaseExploreFragment implements HomeArticleView {
    private HomeArticlePresenter presenter;
    /**
     * Built at field initialisation with this fragment and handed to the presenter in initViews.
     */
    private LoginStateListener presenterListener = new HomeLoginStateListener(this);
    private ArticleListView listView;
    SubscribeGuideView subscribeGuideView;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new HomeArticlePresenter();
    }

    @Override
    public final void initViews(View rootView) {
        listView = (ArticleListView) rootView.findViewById(R
                .id.suggest_article_list_view);
        subscribeGuideView = (SubscribeGuideView) rootView.findViewById(R.id.subscribe_guide_view);

        // attachView reads getArticleListView(), so both views must be looked up before it runs,
        // and it must come before requestFirst.
        presenter.attachView(this);
        presenter.setLoadingState(presenterListener);
        presenter.requestFirst();
        SkinHelper.with(rootView).apply(true);
    }

    @Override
    protected final void onPageVisible() {
        // Both visibility hooks call handleResume, which refreshes only when the time limit or a
        // pending subscription change calls for it; presenter is null after onDestroy, hence the
        // check.
        super.onPageVisible();
        if (null != presenter) {
            presenter.handleResume();
        }
    }

    @Override
    public final void onPageShow() {
        super.onPageShow();
        if (null != presenter) {
            presenter.handleResume();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ra_fragment_article_home;
    }

    @Override
    public final void onTabSelected(int type) {
        // Selecting either tab refreshes at once, without the time check handleResume applies.
        if (type == TabType.NEWS || type == TabType.SUBSCRIBE) {
            if (null != presenter) {
                presenter.handleRefresh();
            }
        }
    }

    @Override
    public final void onLoadComplete() {
    }

    @Override
    public final boolean isGuideHidden() {
        // A missing guide view counts as hidden; the presenter refreshes on a type 1 tab click
        // only when this returns true.
        return null == subscribeGuideView
                || subscribeGuideView.getVisibility() != View.VISIBLE;
    }

    @Override
    public final void showMessage(String message) {
        // 不需要处理此函数
    }

    @Override
    public final ArticleListView getArticleListView() {
        return listView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.release();
            presenter = null;
        }
    }
}
