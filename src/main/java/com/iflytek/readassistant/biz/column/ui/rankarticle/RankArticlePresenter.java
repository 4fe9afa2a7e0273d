/*
 * Backs the rank article list. The adapter gets an item listener and this presenter as its
 * play-all listener, and buildItems puts a guide item ahead of the articles. A pull refresh goes
 * back through the activity's loader. getArticles collects the ArticleInfo of every loaded item,
 * which feeds playing the whole rank, playing from one article and setting the detail page's play
 * list. Load more is switched off after each load.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.content.Context;

import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.column.ui.ColumnListPresenter;
import com.iflytek.readassistant.biz.column.ui.ColumnPlayHelper;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListManager;
import com.iflytek.readassistant.dependency.base.ui.ptr.PullRefreshListener;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.ys.common.listframe.item.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行文章列表：引导区（更新时间、播放全部）在前，其后为排行的文章；下拉刷新重新加载排行
 */
final class RankArticlePresenter extends ColumnListPresenter<ArticleItem>
        implements PullRefreshListener, PlayAllListener {

    /**
     * 引导区项的类型
     */
    static final int TYPE_GUIDE = 1;

    final Context context;
    private final RankArticleActivity activity;
    private ColumnInfo columnInfo;

    RankArticlePresenter(RankArticleActivity activity) {
        super(activity.getContentListView(), new RankArticleAdapter(activity));
        this.activity = activity;
        this.context = activity;
        ((RankArticleAdapter) adapter).setListeners(new RankArticleItemListener(this), this);
    }

    void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    void setUpdateTime(long updateTime) {
        ((RankArticleAdapter) adapter).setUpdateTime(updateTime);
    }

    /**
     * 用新的排行替换列表
     *
     * @param append 是否追加在已有文章之后
     */
    void refreshData(List<ArticleItem> list, boolean append) {
        appendData(list, !append);
    }

    /**
     * 一次加载结束：结束刷新状态，排行只有一页
     */
    void notifyLoadFinished() {
        finishRefresh();
        // Called after every load so the list never asks for a next page; onLoadMore likewise only
        // ends the refresh.
        listView.setLoadMoreEnabled(false);
    }

    @Override
    protected List<ListItem<ArticleItem>> buildItems() {
        List<ListItem<ArticleItem>> items = super.buildItems();
        // The guide item carries no data and is only added when there are articles, so an empty
        // list shows no update time or play-all bar. For example, 3 articles give 4 items, with
        // the guide at index 0.
        if (!items.isEmpty()) {
            items.add(0, new ListItem<ArticleItem>(TYPE_GUIDE, null));
        }
        return items;
    }

    /**
     * 排行中的全部文章
     */
    List<ArticleInfo> getArticles() {
        List<ArticleInfo> articles = new ArrayList<ArticleInfo>();
        for (ArticleItem item : data) {
            // Items without article info are skipped, so an index into this list can differ from
            // the item's position in data.
            if (item != null && item.getArticleInfo() != null) {
                articles.add(item.getArticleInfo());
            }
        }
        return articles;
    }

    @Override
    public void onRefresh() {
        // Without a loader on the activity, the refresh is ended at once instead of spinning.
        if (activity.loader != null) {
            activity.loader.loadData();
        } else {
            finishRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        finishRefresh();
    }

    /**
     * 从第一篇开始顺序播放整个排行
     */
    @Override
    public void onPlayAll() {
        List<ArticleInfo> articles = getArticles();
        // Nothing is played when the rank is empty.
        if (!articles.isEmpty()) {
            ColumnPlayHelper.play(articles, null, ArticleSourceType.column_article_list, BroadcastType.COLUMN_ALL);
        }
    }

    /**
     * 从该文章开始播放排行
     */
    static void playFrom(RankArticlePresenter presenter, ArticleInfo article) {
        ColumnPlayHelper.play(presenter.getArticles(), article, ArticleSourceType.column_article_list,
                BroadcastType.COLUMN);
    }

    /**
     * 打开文章详情前，把排行设为详情页的播放列表，当前为该文章
     */
    static void setDetailPlayList(RankArticlePresenter presenter, ArticleInfo article) {
        List<ArticleInfo> articles = presenter.getArticles();
        PlayListManager playListManager = PlayListManager.getInstance();
        playListManager.setPlayList(ColumnPlayHelper.buildPlayList(articles, ArticleSourceType.column_article_list));
        // indexOf gives -1 when the article is absent, or was skipped for lacking info. max turns
        // that into 0, so the detail page then starts from the first article.
        playListManager.setCurrentIndex(Math.max(0, articles.indexOf(article)));
    }

    void destroy() {
        if (adapter != null) {
            adapter.destroy();
        }
    }
}
