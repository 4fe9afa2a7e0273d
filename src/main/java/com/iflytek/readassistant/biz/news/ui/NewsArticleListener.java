/*
 * Ties Glide's request pausing to the article list's scroll state for the owning NewsFragment.
 */
package com.iflytek.readassistant.biz.news.ui;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListener;

/**
 * 列表快速滑动时暂停本页的图片加载，停下后恢复
 */
final class NewsArticleListener implements ArticleListener {
    private final NewsFragment fragment;

    NewsArticleListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListScrollStateChanged(int scrollState) {
        // Skipped once the fragment has no activity, since Glide.with needs an attached fragment.
        if (fragment.getActivity() == null) {
            return;
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            Glide.with(fragment).pauseRequests();
        } else {
            // Idle and touch scrolling both resume loading; only flinging pauses it.
            Glide.with(fragment).resumeRequests();
        }
    }
}
