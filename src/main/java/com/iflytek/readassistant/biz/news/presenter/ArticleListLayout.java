/*
 * Holds the channel's article rows in items and rebuilds the whole list on every change: showItems
 * puts header rows computed from the channel in front, then hands everything to the
 * ArticleListView. setListView shows data at once using the current channel and listType, so those
 * should be set first. Pull gestures go from the view into onRefresh and onLoadMore, which forward
 * to the DataCallback; the caller answers with addItems and then completePullDown or
 * completePullUp. With no DataCallback, a pull is completed immediately.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleListType;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleContentAdapter;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleViewTypes;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.channel.LocalChannelRouter;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.ys.common.data.callback.DataCallback;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.widget.refresh.RefreshListener;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯频道的文章列表：保存频道的文章，显示时在文章前加上横幅（频道有横幅时显示），本地频道再加上城市入口和天气；
 * 下拉刷新得到的新文章放在最前，与原有文章之间加一条“上次看到这里”的分隔。列表要求下拉、上拉时通知DataCallback
 */
public class ArticleListLayout implements RefreshListener<ArticleListType> {
    private Channel channel;
    private ArticleListView listView;
    private ArticleListType listType;
    private DataCallback<ArticleListType> dataCallback;
    /**
     * Holds only CARD and UPDATE_DIVIDER rows; header rows are rebuilt on each showItems and never
     * stored.
     */
    private final List<ListItem<ArticleItem>> items = new ArrayList<>();

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setListView(ArticleListView listView) {
        this.listView = listView;
        // listView must be non-null here, unlike in the other methods; registering routes the
        // view's pull gestures to onRefresh and onLoadMore.
        listView.setRefreshListener(this);
        // Fills the view at once with items that arrived before it was attached.
        showItems();
    }

    public void setListType(ArticleListType listType) {
        this.listType = listType;
    }

    public void setDataCallback(DataCallback<ArticleListType> dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void setRefreshEnabled(boolean enabled) {
        // Calls made before a view is attached are dropped, not remembered.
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
     * 还没有文章
     */
    public boolean isDataEmpty() {
        for (ListItem<ArticleItem> item : items) {
            // Only CARD rows count, so dividers never make the list look non-empty.
            if (item.type == ArticleViewTypes.CARD) {
                return false;
            }
        }
        return true;
    }

    /**
     * 加入文章并重新显示列表；articles为null时只重新显示（如横幅、天气有了新数据）
     *
     * @param atTop 放在最前（下拉刷新的结果），否则接在最后；已在列表中的文章不重复加入
     */
    public void addItems(List<ArticleItem> articles, boolean atTop) {
        if (!CollectionUtils.isEmpty(articles)) {
            List<ListItem<ArticleItem>> added = new ArrayList<>();
            for (ArticleItem article : articles) {
                // Duplicates are checked by article id against stored rows only, not within the
                // same batch, and articles with no id are always added.
                if (article != null && !contains(article)) {
                    added.add(new ListItem<>(ArticleViewTypes.CARD, article));
                }
            }
            if (atTop) {
                // At most one divider is kept: the old one is removed before the new batch goes
                // in, even when every article was a duplicate.
                removeDivider();
                // The divider follows the new batch only when there are both new cards and older
                // rows; for example, 3 new over 10 old gives 3 cards, a divider, then the 10.
                if (!added.isEmpty() && !items.isEmpty()) {
                    added.add(new ListItem<ArticleItem>(ArticleViewTypes.UPDATE_DIVIDER, null));
                }
                items.addAll(0, added);
            } else {
                // Load-more results are appended with no divider.
                items.addAll(added);
            }
        }
        // Redisplays on every call, even when nothing was added.
        showItems();
    }

    public void showRefreshTip(String tip) {
        if (listView != null) {
            listView.showTip(tip);
        }
    }

    public ArticleContentAdapter<ArticleListType> getAdapter() {
        // Null before a view is attached and after release.
        return listView == null ? null : listView.getAdapter();
    }

    /**
     * 刷新前回到列表顶部
     */
    public void prepareRefresh() {
        if (listView != null) {
            listView.scrollToTop();
        }
    }

    /**
     * 显示刷新状态并下拉刷新
     */
    public void startPullDown() {
        if (listView != null) {
            listView.startRefresh();
        } else {
            // Without a view the pull goes straight to onRefresh, so data is still requested.
            onRefresh(false);
        }
    }

    public void startPullUp() {
        // Calls onLoadMore directly whether or not a view is attached.
        onLoadMore();
    }

    public void completePullDown() {
        if (listView != null) {
            listView.finishRefresh();
        }
    }

    public void completePullUp() {
        if (listView != null) {
            listView.finishLoadMore();
        }
    }

    public void release() {
        if (listView != null) {
            // Unregisters so the view no longer calls back into this layout; items are kept, and
            // showItems does nothing until a new view is set.
            listView.setRefreshListener(null);
            listView = null;
        }
        dataCallback = null;
    }

    @Override
    public void onRefresh(boolean fromSetParam) {
        if (dataCallback != null) {
            dataCallback.onPullDown(listType);
        } else {
            // Without a callback nothing will load, so the pull is closed at once rather than left
            // open.
            completePullDown();
        }
    }

    @Override
    public void onLoadMore() {
        if (dataCallback != null) {
            dataCallback.onPullUp(listType);
        } else {
            completePullUp();
        }
    }

    private boolean contains(ArticleItem article) {
        ArticleInfo info = article.getArticleInfo();
        // Articles lacking info or an id are never treated as duplicates.
        if (info == null || info.getArticleId() == null) {
            return false;
        }
        for (ListItem<ArticleItem> item : items) {
            // Divider rows carry null data and are skipped.
            ArticleInfo other = item.data == null ? null : item.data.getArticleInfo();
            if (other != null && info.getArticleId().equals(other.getArticleId())) {
                return true;
            }
        }
        return false;
    }

    private void removeDivider() {
        // Walks backwards so removing a row does not shift indices still to be visited; every
        // divider is removed.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).type == ArticleViewTypes.UPDATE_DIVIDER) {
                items.remove(i);
            }
        }
    }

    private void showItems() {
        if (listView == null) {
            return;
        }
        List<ListItem<ArticleItem>> rows = new ArrayList<>();
        // Headers appear only when a channel is set and at least one card exists, in the order
        // banner, column entry, city, weather.
        if (channel != null && !isDataEmpty()) {
            rows.add(headerRow(ArticleViewTypes.BANNER, channel.getId()));
            // 栏目专区在默认选中的频道（推荐）中
            if (channel.isSelected()) {
                rows.add(headerRow(ArticleViewTypes.COLUMN_ENTRY, channel.getId()));
            }
            LocalChannelRouter localChannelRouter = Router.getService(LocalChannelRouter.class);
            // City and weather rows need the LocalChannelRouter service; when it is not
            // registered, both are skipped.
            if (localChannelRouter != null && localChannelRouter.isLocalChannel(channel)) {
                rows.add(headerRow(ArticleViewTypes.LOCAL_CITY, channel.getName()));
                WeatherService weatherService = Router.getService(WeatherService.class);
                String adCode = channel.getAdCode();
                // Weather needs every check to pass: the service is present, adCode is set,
                // display is enabled and weather is available for that code.
                if (weatherService != null && !StringUtils.isEmpty(adCode) && weatherService.isNeedShowWeatherView()
                        && weatherService.getCityWeather(adCode) != null) {
                    rows.add(headerRow(ArticleViewTypes.WEATHER, adCode));
                }
            }
        }
        // Stored cards and the divider follow the headers unchanged.
        rows.addAll(items);
        // A new ListDataSet is built each time, so the view always receives the full list.
        listView.showData(listType, new ListDataSet<>(rows));
    }

    /**
     * Header rows carry a placeholder ArticleItem whose display text holds the channel id, the
     * channel name or the adCode, depending on the row type.
     */
    private static ListItem<ArticleItem> headerRow(int type, String displayText) {
        ArticleItem item = new ArticleItem();
        item.setDisplayText(displayText);
        return new ListItem<>(type, item);
    }
}
