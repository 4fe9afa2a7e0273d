/*
 * Backs a list of DocumentItem rows plus one extra row at the end, drawn as a
 * DocumentAddArticleView. The adapter also acts as the view for DocumentItemPlayPresenter, which
 * decides each item's play state and calls back for toasts, loading dialogs, list reversal and
 * refreshVisibleItems. DocumentItemMoreDialogHelper handles the per-row menu. Taps go through
 * onItemAction and long presses through onItemLongPress. releaseHandler detaches the presenter
 * that the constructor attached.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.DocumentItemMoreDialogHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.ArticleDocItemListener;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.ArticleDocItemView;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.DocumentAddArticleView;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.DocumentGuideLineView;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.GuideLineListener;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayPresenter;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentPlayView;
import com.iflytek.readassistant.biz.session.user.SessionDialogs;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.font.scale.FontScaleHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.toast.ToastHelper;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.Collections;
import java.util.List;

/**
 * 听单列表适配器
 */
public final class DocumentListAdapter extends BaseAdapter implements ArticleDocItemListener,
        GuideLineListener, DocumentPlayView {
    /**
     * Passed to the item menu and checked by onItemAction before any action runs; set only through
     * setSearchKeyword.
     */
    String searchKeyword;
    Context context;
    private List<DocumentItem> articles;
    /**
     * Captured from the latest getView call; refreshVisibleItems uses it and does nothing until a
     * ListView has drawn a row.
     */
    private ViewGroup listParent; // listView or gridView
    private DocumentItemMoreDialogHelper articleActionHandler;
    private DocumentItemPlayPresenter itemClickHandler;
    private LoadingDialog loadingDialog;

    public DocumentListAdapter(Context context) {
        this.context = context;
        articleActionHandler = new DocumentItemMoreDialogHelper(context, this);
        itemClickHandler = new DocumentItemPlayPresenter();
        // Registering this adapter as the presenter's view is what lets it receive play-state
        // callbacks; releaseHandler undoes it.
        itemClickHandler.attachView(this);
    }

    @Override
    public final int getCount() {
        // Example: three documents give a count of 4, where positions 0 to 2 are article rows and
        // 3 is the add-article row. An empty or null list gives 0, so the add-article row is not
        // shown either.
        return CollectionUtils.isEmpty(articles) ? 0 : articles.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // The last position is the add-article row (type 2) and every other position is an article
        // row (type 1). The view-type count of 3 also covers type 0, which getView draws as a
        // guide-line view.
        if (position == getCount() - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        this.listParent = parent;

        View view = convertView;
        Context context = parent.getContext();
        // A view is created only when none is recycled. ListView recycles by view type, so a
        // convertView already matches this position's type and is simply rebound below.
        if (view == null) {
            final int type = getItemViewType(position);
            if (type == 0) {
                view = new DocumentGuideLineView(context);
            } else if (type == 2) {
                view = new DocumentAddArticleView(context);
            } else if (type == 1) {
                final ArticleDocItemView articleView = new ArticleDocItemView(context);
                view = articleView;
            }
        }
        if (view instanceof DocumentGuideLineView) {
            final DocumentGuideLineView guideLineView = (DocumentGuideLineView) view;
            guideLineView.hideDeleteAllButton();
            guideLineView.setListener(this);
        } else if (view instanceof ArticleDocItemView) {
            final ArticleDocItemView articleView = (ArticleDocItemView) view;
            // Article rows are rebound on every call with the item at this position, its play
            // state and its finished flag, because a recycled view still shows its previous item.
            articleView.bindData(articles.get(position));

            final DocumentItem article = articles.get(position);
            articleView.showPlayState(itemClickHandler.getItemPlayState(article),
                    ReadProgressManager.getInstance().isFinished(article.getArticleId()));
            articleView.setItemListener(this);
        }
        // Skin and font scale are applied again on every bind, recycled views included.
        SkinManager.getInstance().applySkin(view, true);
        FontScaleHelper.getInstance().applyFontScale(view);
        return view;
    }

    public final void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    /**
     * 更新列表数据
     *
     * @param articles
     */
    public final void setArticles(List<DocumentItem> articles) {
        // The list is kept by reference, so reverseList reverses the caller's list in place, and
        // later presenter calls receive that same list.
        this.articles = articles;
        notifyDataSetChanged();
    }

    public final void reverseList() {
        if (!CollectionUtils.isEmpty(articles)) {
            Collections.reverse(articles);
            notifyDataSetChanged();
        }
    }

    @Override
    public final void reverseArticles() {
        reverseList();
    }

    @Override
    public final void onItemAction(int actionType, DocumentItem document) {
        // Every action is refused with a toast while searchKeyword is null or empty, so
        // setSearchKeyword must receive a non-empty value before taps do anything.
        if (TextUtils.isEmpty(searchKeyword)) {
            showToast("听单信息为空");
            return;
        }
        switch (actionType) {
            // 点击整个条目
            case R.id.fl_view_article_item_root:
                // The presenter receives the whole list along with the tapped item, so playback
                // can follow the order shown on screen.
                itemClickHandler.handleItemClick(articles, document);
                StatisticsRecorder.recordEvent("homeArticle_list_click");
                DataStatisticsHelper.recordOpEvent("FT01027");
                // The recommendation click is recorded only when both the document and its
                // converted ArticleInfo are non-null.
                if (document != null) {
                    ArticleInfo articleInfo = ArticleConverter
                            .toArticleInfo(document.getArticle());
                    if (articleInfo != null) {
                        RecommendStatisticsHelper.getInstance().recordArticleClickEvent(articleInfo);
                    }
                }
                break;

            // 点击播放按钮
            case R.id.fl_layout_article_item_article_pic_wrapper:
                StatisticsRecorder.recordEvent("homeArticle_list_play_btn_click");
                DataStatisticsHelper.recordOpEvent("FT01026");
                itemClickHandler.handlePlayItem(articles, document);
                break;

            // 点击“...”按钮，弹出子菜单
            case R.id.fl_layout_article_item_article_actions:
                articleActionHandler.showItemMenu(searchKeyword, document);
                StatisticsRecorder.recordEvent("homeArticle_list_more_click");
                DataStatisticsHelper.recordOpEvent("FT01053");
                break;
            default:
                break;
        }
    }

    @Override
    public final void onItemLongPress(int viewId, DocumentItem document) {
        switch (viewId) {
            // 长按条目
            case R.id.fl_view_article_item_root:
                DataStatisticsHelper.recordOpEvent("FT01067");
                // A long press on the row wraps the document in a DeleteDocumentTask, which is
                // handed to SessionDialogs.
                SessionDialogs.show(new DeleteDocumentTask(this, document));
                break;
            default:
                break;
        }
    }

    /**
     * 更新所有在当前ListView展示的播放列表项的播放状态和进度
     */
    @Override
    public final void refreshVisibleItems() {
        if (!(listParent instanceof ListView)) {
            return;
        }

        ListView listView = (ListView) listParent;

        // listView内部维护的第一项可见条目下标
        int first = listView.getFirstVisiblePosition();
        // first and last are adapter positions, while getChildAt takes an index relative to the
        // first visible child, hence i - first. Example: with positions 5 to 9 visible, i = 7
        // reads child 2.
        int last = listView.getLastVisiblePosition();

        // 遍历当前Listview显示的所有播放列表项，更新播放状态和进度
        for (int i = first; i <= last; i++) {

            // 获取ListView显示的条目View
            // ！注意：getChildAt()得到的角标与真实的角标差值为listView.getFirstVisiblePosition()
            View view = listView.getChildAt(i - first);

            // The add-article row and any other non-article view are skipped. Each article row
            // uses the item it was bound to, not an index into the list.
            if (view instanceof ArticleDocItemView) {
                ArticleDocItemView articleView = (ArticleDocItemView) view;
                final DocumentItem article = articleView.getArticle();
                articleView.showPlayState(itemClickHandler.getItemPlayState(article),
                        ReadProgressManager.getInstance().isFinished(article.getArticleId()));
            }
        }
    }

    /**
     * 释放播放处理器
     **/
    public final void releaseHandler() {
        itemClickHandler.detachView();
    }

    @Override
    public final void showToast(String toast) {
        ToastHelper.show(context, toast);
    }

    @Override
    public final void showLoadingDialog(String message) {
        // Any dialog still showing is dismissed first, so at most one loading dialog is open at a
        // time.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
