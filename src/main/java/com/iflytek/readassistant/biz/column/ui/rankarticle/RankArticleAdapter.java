/*
 * Adapter for the ranking article list, with a guide row showing the update time and a play-all
 * action, and article rows showing their play state. It is the ArticleDetailContract view of its
 * own ArticleListPresenter, which can request a redraw through refreshVisibleItems or show a
 * toast. setListeners and setUpdateTime supply values that every bind reads. destroy must be
 * called to detach the presenter.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView;
import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView2;
import com.iflytek.readassistant.biz.column.ui.ColumnArticleListener;
import com.iflytek.readassistant.biz.subscribe.ui.article.ArticleDetailContract;
import com.iflytek.readassistant.biz.subscribe.ui.article.ArticleListPresenter;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.ys.common.adapter.BaseListAdapter;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 排行文章列表的适配器：引导区（RankArticleGuideView）和文章条目（ColumnArticleItemView），
 * 播放状态变化时刷新条目的播放图标
 */
final class RankArticleAdapter extends BaseListAdapter<ColumnArticleItemView2, ArticleItem>
        implements ArticleDetailContract {

    /**
     * Null until setListeners runs, so rows bound before then get null listeners.
     */
    private ColumnArticleListener itemListener;
    private PlayAllListener playAllListener;
    /**
     * Shown by the guide row; setUpdateTime redraws all rows so the guide picks up the new value.
     */
    private long updateTime;
    private ArticleListPresenter presenter = new ArticleListPresenter();

    RankArticleAdapter(Context context) {
        super(context);
        presenter.attachView(this);
    }

    void setListeners(ColumnArticleListener itemListener, PlayAllListener playAllListener) {
        this.itemListener = itemListener;
        this.playAllListener = playAllListener;
    }

    void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the list item: TYPE_GUIDE selects the guide layout and any other
        // value an article row. Values must stay below getViewTypeCount for recycling.
        return dataSource.getItem(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem<ArticleItem> listItem = dataSource.getItem(position);
        View view = convertView;
        if (listItem.type == RankArticlePresenter.TYPE_GUIDE) {
            // Reuse is decided by view class, so a recycled article row is never bound as a guide,
            // or the reverse.
            RankArticleGuideView guideView = view instanceof RankArticleGuideView
                    ? (RankArticleGuideView) view : new RankArticleGuideView(context);
            guideView.setUpdateTime(updateTime);
            guideView.setPlayAllListener(playAllListener);
            view = guideView;
        } else {
            ColumnArticleItemView itemView = view instanceof ColumnArticleItemView
                    ? (ColumnArticleItemView) view : new ColumnArticleItemView(context);
            ArticleInfo article = listItem.data == null ? null : listItem.data.getArticleInfo();
            itemView.setArticle(article);
            itemView.setListener(itemListener);
            // Play state is recomputed from the player on every bind, so notifyDataSetChanged
            // updates all icons.
            updatePlayState(itemView, article);
            view = itemView;
        }
        SkinManager.getInstance().applySkin(view, true);
        return view;
    }

    /**
     * 条目的播放状态：播放中为1，当前文章暂停为2，其余为0（播放过的标题置灰）
     */
    private static void updatePlayState(ColumnArticleItemView itemView, ArticleInfo article) {
        if (article == null) {
            return;
        }
        int state = ArticleListPresenter.getPlayState(article, ArticleSourceType.column_article_list);
        // STATE_IDLE is mapped to 0 before it is passed on; other states pass through unchanged,
        // together with a separate isPlaying flag for the same article and source.
        if (state == ArticleListPresenter.STATE_IDLE) {
            state = 0;
        }
        itemView.updatePlayState(state, ArticleListPresenter.isPlaying(article, ArticleSourceType.column_article_list));
    }

    @Override
    public void refreshVisibleItems() {
        // Any play-state change redraws every row, not only the visible ones.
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
