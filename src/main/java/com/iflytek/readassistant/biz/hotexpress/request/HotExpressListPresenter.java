/*
 * Owns the hot-express list data and adapter for one detail view, registered in a weak static map
 * so the page presenter can find it with findFor. Cards from each response are flattened into a
 * de-duplicated article list that backs the adapter. Pull-refresh and load-more calls are
 * forwarded to the loader set by HotExpressDetailPresenter; item clicks go to
 * HotExpressItemListener, which reads back through this presenter.
 */
package com.iflytek.readassistant.biz.hotexpress.request;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.hotexpress.presenter.HotExpressDetailView;
import com.iflytek.readassistant.biz.hotexpress.ui.ArticleItemListener;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressArticleItemView;
import com.iflytek.readassistant.biz.subscribe.ui.article.ArticleListPresenter;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.ptr.PullRefreshListener;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.model.entity.column.ColumnInfoSource;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.common.DateUtils2;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 热点快报列表：列表中的快报条目（播放、打开详情），下拉刷新、加载更多交给页面的HotExpressDetailPresenter
 */
public final class HotExpressListPresenter implements PullRefreshListener {
    /**
     * Weak keys so a finished page does not keep its presenter; every access locks the map.
     */
    private static final Map<HotExpressDetailView, HotExpressListPresenter> PRESENTERS = new WeakHashMap<>();

    /**
     * 列表控件
     */
    final ContentListView<?, ArticleItem> host;
    final Context context;
    /**
     * The single source for the adapter; change it only on the main thread and follow with
     * notifyDataSetChanged.
     */
    private final List<ArticleInfo> articles = new ArrayList<>();
    private final ListAdapter adapter = new ListAdapter(this);
    private final ArticleItemListener itemListener = new HotExpressItemListener(this);
    private PullRefreshListener loader;
    private ColumnInfoSource themeInfo;

    public HotExpressListPresenter(HotExpressDetailView view) {
        this.host = view.getListView();
        this.context = host.getContext();
        // The list control is set up and given the adapter before registration, so findFor never
        // returns an unattached presenter.
        host.setupListView();
        host.setAdapter(adapter);
        host.setLoadMoreEnabled(true);
        synchronized (PRESENTERS) {
            PRESENTERS.put(view, this);
        }
    }

    /**
     * 页面的列表presenter，没有时为null
     */
    public static HotExpressListPresenter findFor(HotExpressDetailView view) {
        synchronized (PRESENTERS) {
            return PRESENTERS.get(view);
        }
    }

    /**
     * 下拉刷新、加载更多的加载者
     */
    public void setLoader(PullRefreshListener loader) {
        this.loader = loader;
    }

    public boolean isEmpty() {
        return articles.isEmpty();
    }

    public void setThemeInfo(ColumnInfoSource themeInfo) {
        this.themeInfo = themeInfo;
    }

    /**
     * 加入快报卡片中的文章
     *
     * @param clear 是否先清空列表
     */
    public void appendData(List<ArticleItem> cards, boolean clear) {
        // A refresh passes true so the new page replaces the old one.
        if (clear) {
            articles.clear();
        }
        if (cards != null) {
            for (ArticleItem card : cards) {
                ArticleInfo info = card == null ? null : card.getArticleInfo();
                // Duplicates are dropped by article id; for example, a load-more page overlapping
                // by one item adds only the unseen ones.
                if (info != null && !contains(info)) {
                    articles.add(info);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void clear() {
        articles.clear();
        adapter.notifyDataSetChanged();
    }

    public void finishLoading() {
        host.finishRefresh();
        host.finishLoadMore();
    }

    public void showMessage(String message) {
        ToastHelper.show(context, message);
    }

    /**
     * 从第index条开始的快报，作为详情页的播放列表
     *
     * @param checkSameDay 为true时只取与timestamp同一天的，遇到别的日期就停
     */
    public List<DocumentItem> getArticlesForDetailPlaylist(int index, boolean checkSameDay, long timestamp) {
        List<DocumentItem> playList = new ArrayList<>();
        // A negative index is clamped to 0, and an index past the end gives an empty list.
        for (int i = Math.max(index, 0); i < articles.size(); i++) {
            ArticleInfo info = articles.get(i);
            // Example: days [D, D, D, E, D], index 1, timestamp on D returns items 1 and 2 and
            // stops at item 3, so item 4 is left out.
            if (checkSameDay && !DateUtils2.isSameDay(timestamp, info.getTime())) {
                break;
            }
            playList.add(new ArticleDocumentItem(ListItemHelper.createPlayListItem(
                    ArticleConverter.fromArticleInfo(info, ArticleContentType.SERVER_TTS), ArticleSourceType.hot_express)));
        }
        return playList;
    }

    public void destroy() {
        loader = null;
        host.setPullRefreshListener(null);
        synchronized (PRESENTERS) {
            // Removes one mapping whose value is this presenter, since the view key is not held
            // here.
            PRESENTERS.values().remove(this);
        }
    }

    @Override
    public void onRefresh() {
        if (loader != null) {
            loader.onRefresh();
        } else {
            // With no loader the refresh indicator is stopped so it does not spin forever.
            host.finishRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (loader != null) {
            loader.onLoadMore();
        } else {
            host.finishLoadMore();
        }
    }

    private boolean contains(ArticleInfo info) {
        for (ArticleInfo other : articles) {
            // Entries with a null id never match, so articles without an id are always added.
            if (other.getArticleId() != null && other.getArticleId().equals(info.getArticleId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 快报条目
     */
    private static final class ListAdapter extends BaseAdapter {
        private final HotExpressListPresenter presenter;

        ListAdapter(HotExpressListPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public int getCount() {
            return presenter.articles.size();
        }

        @Override
        public Object getItem(int position) {
            return presenter.articles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only when it is already an item view of this type.
            HotExpressArticleItemView itemView = convertView instanceof HotExpressArticleItemView
                    ? (HotExpressArticleItemView) convertView : new HotExpressArticleItemView(presenter.context);
            ArticleInfo info = presenter.articles.get(position);
            itemView.setArticle(info);
            // Listener and play state are set on every bind because a recycled view may show a
            // different article.
            itemView.setListener(presenter.itemListener);
            itemView.updatePlayState(ArticleListPresenter.getPlayState(info, ArticleSourceType.hot_express),
                    ArticleListPresenter.isPlaying(info, ArticleSourceType.hot_express));
            // Skin is applied after binding so new and recycled rows match the current theme.
            SkinManager.getInstance().applySkin(itemView, true);
            return itemView;
        }
    }
}
