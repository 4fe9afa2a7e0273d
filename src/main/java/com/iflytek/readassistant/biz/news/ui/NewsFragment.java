/*
 * Android fragment for the news channel's article list that connects itself to a NewsView
 * presenter. setPresenter must be called first: it stores the presenter and copies its channel.
 * initView then finds the ArticleListView, links the presenter to this view and starts it.
 * Visibility changes and refresh requests go to the presenter while it exists, and onDestroy
 * destroys and clears it. When loading is prepared, the ListScrollHelper is attached to the list's
 * inner ListView.
 */
package com.iflytek.readassistant.biz.news.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.iflytek.readassistant.biz.explore.ui.channel.base.ExploreBaseFragment;
import com.iflytek.readassistant.biz.news.helper.ListScrollHelper;
import com.iflytek.readassistant.biz.news.presenter.NewsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 资讯频道列表界面
 */
public final class NewsFragment extends ExploreBaseFragment implements ChannelView {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void release() {

    }

    @Override
    public void initView(View root) {
        // setPresenter must run before initView, because the presenter is used here without a
        // null check. start() follows setView so the presenter already has a view to report to.
        articleListView = root.findViewById(R.id.news_channel_article_list_view);
        // NewsArticleListener is given this fragment, so article events from the list can reach
        // it.
        articleListView.setArticleListener(new NewsArticleListener(this));
        presenter.setView(this);
        presenter.start();

        // 换肤
        SkinHelper.with(root).apply(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_channel_news;
    }

    @Override
    public void onMessage(Object message) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes can arrive before setPresenter or after onDestroy has cleared the
        // presenter, so they are dropped while it is null.
        if (presenter != null) {
            presenter.onUserVisibleChanged(isVisibleToUser);
        }
    }

    /**
     * The presenter is cleared after it is destroyed, so later visibility or refresh calls do
     * nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public ArticleListView getArticleListView() {
        return articleListView;
    }

    /**
     * delaySecond is not passed on; the refresh goes straight to the presenter, if one is set.
     */
    @Override
    public void refreshList(int delaySecond) {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public boolean isAtTop() {
        return isListAtTop();
    }

    /**
     * Attaching runs only once initView has found articleListView; before that the helper stays
     * unattached.
     */
    @Override
    protected void onPrepareLoad() {
        super.onPrepareLoad();
        if (articleListView != null) {
            ListView listView = articleListView.getListView();
            if (listScrollHelper != null) {
                listScrollHelper.attach(listView);
            }
        }
    }

    ListScrollHelper listScrollHelper = new ListScrollHelper();
    private NewsView presenter;
    private ArticleListView articleListView;

    @Override
    public void setPresenter(NewsView presenter) {
        // presenter.getChannel() is called while logging, so a null presenter fails here before
        // anything is stored.
        Logger.debug("NewsFragment", "setPresenter()|" + " presenter = " + presenter
                + " channel = " + presenter.getChannel());
        this.presenter = presenter;
        this.setChannel(this.presenter.getChannel());
    }

}
