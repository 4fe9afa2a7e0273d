/*
 * Handles taps on a "search on another site" row. It picks that site's search URL prefix from the
 * list the row sits in, appends the URL-encoded keyword, records a statistics event and opens the
 * browser page. The keyword and display text are read from the view at click time, so a reused row
 * uses its current binding.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.view.View;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.search.ui.NovelContentAdapter;
import com.iflytek.readassistant.biz.search.ui.SearchRecommendUrlHelper;
import com.iflytek.readassistant.biz.search.ui.SubscribeContentAdapter;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 推荐网址项的点击：用推荐搜索网址加关键字打开浏览器。
 * 订阅号结果列表用公众号的推荐网址，小说结果列表用小说的，其他（文章结果列表）用文章的
 */
final class RecommendUrlClickListener implements View.OnClickListener {
    private static final String TAG = "RecommendUrlClickListener";

    final RecommendUrlView urlView;

    RecommendUrlClickListener(RecommendUrlView urlView) {
        this.urlView = urlView;
    }

    @Override
    public void onClick(View v) {
        // A row with no keyword opens nothing and records nothing.
        if (StringUtils.isEmpty(urlView.keyword)) {
            return;
        }
        // Example: a prefix P and the keyword "a b" give P followed by "a+b", since URLEncoder
        // turns spaces into plus signs.
        String url = getRecommendUrl() + encode(urlView.keyword);
        Logger.d(TAG, "onClick()| url= " + url);
        DataStatisticsHelper.recordOpEventBuilder("FT08006",
                DripEventBuilder.create().put("d_searchwords", urlView.keyword));
        ActivityLauncher.startBrowser(urlView.getContext(),
                BrowserData.create().setTitle(urlView.displayText).markFromSearch().setUrl(url));
    }

    /**
     * The row's parent is the list itself. Its adapter is unwrapped from HeaderViewListAdapter
     * when the list has headers or footers, so that the instanceof checks see the real adapter.
     */
    private String getRecommendUrl() {
        Adapter adapter = null;
        ViewParent parent = urlView.getParent();
        if (parent instanceof AdapterView) {
            adapter = ((AdapterView<?>) parent).getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
        }
        if (adapter instanceof SubscribeContentAdapter) {
            return SearchRecommendUrlHelper.getSubscribeRecommendUrl();
        }
        if (adapter instanceof NovelContentAdapter) {
            return SearchRecommendUrlHelper.getNovelRecommendUrl();
        }
        // Also reached when the row is not inside an AdapterView, for instance before it is
        // attached.
        return SearchRecommendUrlHelper.getArticleRecommendUrl();
    }

    private static String encode(String keyword) {
        try {
            return URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so the raw-keyword fallback is not expected
            // to run.
            return keyword;
        }
    }
}
