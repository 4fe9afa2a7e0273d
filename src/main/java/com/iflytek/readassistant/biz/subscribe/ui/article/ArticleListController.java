/*
 * Holds the article cards for one ArticleListView and rebuilds the rows the view shows whenever
 * the cards change. bindView makes the controller the view's refresh listener, so pull-refresh and
 * load-more arrive in onRefresh and onLoadMore, which pass the list type to the DataListener. The
 * loader later calls showArticles with the result, then finishRefresh or finishLoadMore to end the
 * spinner. Only cards live in data; the entry and date rows are generated fresh by showData on
 * each display. Calls made before bindView or after destroy only change data, or are skipped.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleListType;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleViewTypes;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.common.event.listener.DataListener;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.widget.refresh.RefreshListener;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.DateUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 驱动一个ArticleListView：保存列表中的卡片，列表要求刷新、加载更多时通知DataListener，
 * 数据回来后由showArticles显示。
 * <p>
 * 首页“关注”列表（home_subscribe）的条目前有“个性化+更多订阅”入口，每天的文章前有一条“时光轴”日期
 */
public final class ArticleListController implements RefreshListener<ArticleListType> {
    private ArticleListView listView;
    private ArticleListType listType;
    private DataListener<ArticleListType> listener;
    /**
     * Holds only CARD rows, in display order; results added with atTop go in at index 0.
     */
    private final List<ListItem<ArticleItem>> data = new ArrayList<>();

    /**
     * Shows any cards collected before binding right away. Call setListType first, because
     * showData reads listType to decide on the subscribe entry and date rows.
     */
    public void bindView(ArticleListView listView) {
        this.listView = listView;
        listView.setRefreshListener(this);
        showData();
    }

    public void setListType(ArticleListType listType) {
        this.listType = listType;
    }

    public void setListener(DataListener<ArticleListType> listener) {
        this.listener = listener;
    }

    /**
     * Skipped when no view is bound, and the setting is not remembered for a later bindView.
     */
    public void setPullRefreshEnabled(boolean enabled) {
        if (listView != null) {
            listView.setPullRefreshEnabled(enabled);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (listView != null) {
            listView.setLoadMoreEnabled(enabled);
        }
    }

    /**
     * 列表中是否还没有卡片
     */
    public boolean isEmpty() {
        return data.isEmpty();
    }

    /**
     * 列表中的卡片（可修改，改后由showArticles显示）
     */
    public List<ListItem<ArticleItem>> getData() {
        // Returns the live list, not a copy. After changing it, call showArticles (even with null)
        // so the view is rebuilt.
        return data;
    }

    /**
     * 显示卡片
     *
     * @param articles 新的卡片，可为空
     * @param atTop    是否放在已有卡片之前（刷新的结果）；否则接在之后（加载更多的结果）。已在列表中的文章不重复加入
     */
    public void showArticles(List<ArticleItem> articles, boolean atTop) {
        // Duplicates are judged by article id against the cards already held, and null items are
        // dropped. Example: data holds ids a,b and a refresh brings c,a; only c is added, and with
        // atTop it goes to index 0, giving c,a,b.
        List<ListItem<ArticleItem>> added = new ArrayList<>();
        if (!CollectionUtils.isEmpty(articles)) {
            for (ArticleItem item : articles) {
                if (item != null && !contains(item)) {
                    added.add(new ListItem<>(ArticleViewTypes.CARD, item));
                }
            }
        }
        if (atTop) {
            data.addAll(0, added);
        } else {
            data.addAll(added);
        }
        // The view is rebuilt even when nothing was added, which also shows any outside edits made
        // through getData().
        showData();
    }

    public void showTip(String tip) {
        if (listView != null) {
            listView.showTip(tip);
        }
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.scrollToTop();
        }
    }

    /**
     * 显示刷新状态并开始刷新
     */
    public void startRefresh() {
        if (listView != null) {
            listView.startRefresh();
        }
    }

    public void finishRefresh() {
        if (listView != null) {
            listView.finishRefresh();
        }
    }

    public void finishLoadMore() {
        if (listView != null) {
            listView.finishLoadMore();
        }
    }

    /**
     * 结束刷新和加载更多状态
     */
    public void finishLoading() {
        finishRefresh();
        finishLoadMore();
    }

    /**
     * Detaches from the view so later pulls no longer call back here. The cards in data stay, so
     * binding a new view shows them again.
     */
    public void destroy() {
        if (listView != null) {
            listView.setRefreshListener(null);
            listView = null;
        }
        listener = null;
    }

    /**
     * Without a loader the spinner is ended at once; otherwise it would keep spinning until
     * someone called finishRefresh.
     */
    @Override
    public void onRefresh(boolean fromSetParam) {
        if (listener != null) {
            listener.onRefresh(listType);
        } else {
            finishRefresh();
        }
    }

    /**
     * Same rule as onRefresh: with no loader the load-more footer is closed immediately.
     */
    @Override
    public void onLoadMore() {
        if (listener != null) {
            listener.onLoadMore(listType);
        } else {
            finishLoadMore();
        }
    }

    /**
     * An item without info or id never counts as present, so showArticles always adds it.
     */
    private boolean contains(ArticleItem item) {
        ArticleInfo info = item.getArticleInfo();
        if (info == null || info.getArticleId() == null) {
            return false;
        }
        for (ListItem<ArticleItem> row : data) {
            ArticleInfo other = row.data == null ? null : row.data.getArticleInfo();
            if (other != null && info.getArticleId().equals(other.getArticleId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the rows from scratch. For home_subscribe it puts one SUBSCRIBE_ENTRY row on top,
     * then a CLASSIFY_TIME row before the first card of each new day. Example: cards at day1
     * 10:00, day1 08:00 and day2 22:00 give entry, time(day1), card, card, time(day2), card. Other
     * list types show the cards unchanged, and an empty home_subscribe list shows no entry row.
     */
    private void showData() {
        if (listView == null) {
            return;
        }
        List<ListItem<ArticleItem>> rows = new ArrayList<>();
        if (listType == ArticleListType.home_subscribe && !data.isEmpty()) {
            rows.add(new ListItem<ArticleItem>(ArticleViewTypes.SUBSCRIBE_ENTRY, null));
            // -1 means no date row has been added yet, so the first dated card always gets one.
            long lastDay = -1;
            for (ListItem<ArticleItem> row : data) {
                ArticleInfo info = row.data == null ? null : row.data.getArticleInfo();
                // A card with no info or a time of 0 gets no date row and does not move lastDay.
                if (info != null && info.getTime() > 0
                        && (lastDay < 0 || !DateUtils2.isSameDay(lastDay, info.getTime()))) {
                    lastDay = info.getTime();
                    // The date row carries the same ArticleItem as the card that follows it.
                    rows.add(new ListItem<>(ArticleViewTypes.CLASSIFY_TIME, row.data));
                }
                rows.add(row);
            }
        } else {
            rows.addAll(data);
        }
        listView.showData(listType, new ListDataSet<>(rows));
    }
}
