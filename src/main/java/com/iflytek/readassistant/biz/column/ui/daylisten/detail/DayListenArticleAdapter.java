/*
 * Adapter for a day-listen package's article page, rendering two row types: a guide row with the
 * article count, and article rows with their play state. It is the ArticleDetailContract view of
 * its own ArticleListPresenter, which calls refreshVisibleItems and showToast. Row actions go to
 * an ArticleActionListener built with this adapter, and markArticleAsReadLocal and
 * broadcastArticle are package-visible entry points for such callers. destroy must be called to
 * detach the presenter.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView2;
import com.iflytek.readassistant.biz.column.ui.ColumnPlayHelper;
import com.iflytek.readassistant.biz.data.list.ArticleKeyUtils;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.biz.subscribe.ui.article.ArticleDetailContract;
import com.iflytek.readassistant.biz.subscribe.ui.article.ArticleListPresenter;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.ys.common.adapter.BaseListAdapter;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 随时听文章列表的适配器：文章数的指引（DayListenArticleGuideView）和文章条目（DayListenArticleView），
 * 播放状态变化时刷新条目
 */
final class DayListenArticleAdapter extends BaseListAdapter<ColumnArticleItemView2, ArticleItem>
        implements ArticleDetailContract {

    /**
     * Held here for getView and showToast.
     */
    final Context context;
    private final ArticleItemListener itemListener = new ArticleActionListener(this);
    /**
     * Not final because destroy clears it after detaching.
     */
    private ArticleListPresenter presenter = new ArticleListPresenter();

    DayListenArticleAdapter(Context context) {
        super(context);
        this.context = context;
        // Attaching in the constructor makes this adapter the presenter's view from construction
        // until destroy.
        presenter.attachView(this);
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes straight from the list item: TYPE_GUIDE gets the guide layout, and
        // any other value an article row. Android requires types to stay below getViewTypeCount
        // for view recycling, which is why exactly two are reported.
        return dataSource.getItem(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem<ArticleItem> listItem = dataSource.getItem(position);
        View view;
        // Reused views are checked by class, so a recycled row of the other type is never rebound
        // to the wrong layout.
        if (listItem.type == DayListenArticleListPresenter.TYPE_GUIDE) {
            DayListenArticleGuideView guideView = convertView instanceof DayListenArticleGuideView
                    ? (DayListenArticleGuideView) convertView : new DayListenArticleGuideView(context);
            // A guide row with no data shows an empty count instead of failing.
            guideView.setCount(listItem.data == null ? "" : listItem.data.getDisplayText());
            view = guideView;
        } else {
            DayListenArticleView articleView = convertView instanceof DayListenArticleView
                    ? (DayListenArticleView) convertView : new DayListenArticleView(context);
            ArticleInfo article = listItem.data == null ? null : listItem.data.getArticleInfo();
            articleView.setArticle(article);
            articleView.setListener(itemListener);
            // Play state is recomputed against the column_day_listen source on every bind, so
            // notifyDataSetChanged is enough to update the icons.
            articleView.showPlayState(ArticleListPresenter.getPlayState(article, ArticleSourceType.column_day_listen));
            view = articleView;
        }
        SkinManager.getInstance().applySkin(view, true);
        return view;
    }

    /**
     * 列表中的全部文章
     */
    private List<ArticleInfo> getArticles() {
        // Collects the article of every row that has one. Rows without an ArticleInfo, such as a
        // guide item that only carries display text, are skipped.
        List<ArticleInfo> articles = new ArrayList<ArticleInfo>();
        for (int i = 0; dataSource != null && i < dataSource.size(); i++) {
            ArticleItem item = dataSource.getItem(i).data;
            if (item != null && item.getArticleInfo() != null) {
                articles.add(item.getArticleInfo());
            }
        }
        return articles;
    }

    /**
     * 打开详情前把文章正文存在本地，详情页和朗读可直接使用
     */
    void markArticleAsReadLocal(ArticleInfo article) {
        // Only articles with non-empty content are stored, keyed by ArticleKeyUtils.getKey;
        // otherwise nothing is written.
        if (article != null && !TextUtils.isEmpty(article.getContent())) {
            ReadProgressManager.getInstance().saveContent(ArticleKeyUtils.getKey(article), article.getContent());
        }
    }

    /**
     * 从该文章开始播放这一批文章
     */
    void broadcastArticle(ArticleInfo article) {
        // Passing the whole page lets playback continue through the batch. If the tapped article
        // is already the player's, ColumnPlayHelper only toggles play and pause.
        ColumnPlayHelper.play(getArticles(), article, ArticleSourceType.column_day_listen, BroadcastType.COLUMN);
    }

    /**
     * 重新显示全部条目
     */
    void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void refreshVisibleItems() {
        notifyDataSetChanged();
    }

    @Override
    public void showToast(String message) {
        ToastHelper.show(context, message);
    }

    @Override
    public void destroy() {
        // The parent is destroyed first; then the presenter is detached and dropped, so a second
        // destroy does nothing more here.
        super.destroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
