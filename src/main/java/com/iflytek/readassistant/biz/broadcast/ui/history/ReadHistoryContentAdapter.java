/*
 * Backs the history list with a private copy of DocumentInfo entries. It builds a
 * ReadHistoryItemView per row and attaches a fresh ReadHistoryClickListener that carries the row
 * position. The static helpers take the adapter explicitly. The play handler either toggles
 * playback or broadcasts the whole list converted to ArticleDocumentItem, starting at the clicked
 * position. The item handler loads PlayListManager with that same list and opens the browser page.
 * The add handler toggles the document's membership in DocumentHistory. Play state travels as an
 * int code (1, 2 or 3) computed by getPlayState and consumed by ReadHistoryItemView.showPlayState.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.history.DocumentHistory;
import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineSpeakerSupport;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ArticleInfoHelper;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.biz.data.model.DocumentInfo;
import com.iflytek.readassistant.biz.detailpage.util.ArticleUrlBuilder;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.DetailPageFlag;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.FavoriteArticleChecker;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.ys.common.font.scale.FontScaleHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史播报页面的内容Adapter
 */

public final class ReadHistoryContentAdapter extends BaseAdapter {

    /**
     * Used for toasts, for launching the browser and for creating row views.
     */
    Context context;
    /**
     * Null until setData is called. getCount reports 0 for null, but getItem and getView assume it
     * is set.
     */
    List<DocumentInfo> dataList;

    /**
     * 处理播放按钮的响应，开始播放或暂停播放.
     * @param document 点击的文档
     */
    static void handlePlayClick(ReadHistoryContentAdapter adapter, int position, DocumentInfo document) {
        DataStatisticsHelper.recordOpEvent("FT01008");
        DocumentBroadcastController controller = DocumentBroadcastController.getInstance();
        // The checks run in order. The first case toggles the current playback without rebuilding
        // anything. The network case toasts only when both the network and offline speaking are
        // unavailable. Otherwise the list is broadcast.
        if (FavoriteArticleChecker.isFavorite(document.getId())) {
            controller.handlePlayOrPause();
        } else if (!NetworkUtils.isNetworkAvailable() && !OfflineSpeakerSupport.isSupported()) {
            ToastHelper.show(adapter.context, "网络未连接");
        } else {
            List<DocumentItem> readableList = adapter.getReadableList();
            if (null == readableList || readableList.isEmpty()) {
                Logger.warn("ReadHistoryContentAdapter",
                        "handlePlayClick()| readableList is null");
            } else {
                // The whole list is broadcast with position as the start. For example, clicking
                // the third row (position 2) plays every item, beginning with the third.
                DocumentBroadcastController.getInstance().broadcast(
                        readableList, position, BroadcastType.HISTORY_DOC);
            }
        }
    }

    /**
     * 点击Item 打开文档详情页.
     * @param detailPageData 详情页对象
     */
    static void handleItemClick(ReadHistoryContentAdapter adapter, DocumentInfo detailPageData, int position) {
        // A null document returns before any statistics event is recorded or the play list is
        // changed.
        if (null == detailPageData) {
            Logger.warn("ReadHistoryContentAdapter", "handleItemClick()"
                    + "| playListItem is null");
            return;
        }
        // 统计点击文章的事件
        DataStatisticsHelper.recordOpEvent("FT01009");
        // 设置详情页参数
        PlayListManager session = PlayListManager.getInstance();
        // The play list and index are set before the browser starts, so the detail page works from
        // the same list as this screen.
        session.setPlayList(adapter.getReadableList());
        session.setCurrentIndex(position);

        //打开文档详情页
        ArticleSourceType sourceType = detailPageData.getSourceType();
        Article article = detailPageData.getArticle();
        ArticleInfo articleInfo = ArticleConverter.toArticleInfo(article);
        // articleInfo can be null, so each field read from it is guarded. The display type falls
        // back to 4 in that case.
        BrowserData browserData = BrowserData.create()
                .setUrl(articleInfo != null ? articleInfo.getUrl() : null)
                .setActionFlag(
                        ArticleInfoHelper.canShowAction(ArticleConverter.toArticleInfo(article))
                                ? DetailPageFlag.FLAG_SHOW_WITH_ACTION
                                : DetailPageFlag.FLAG_NOT_SHOW)
                .setReadProgress(ReadProgressManager.getInstance().getProgress(article.getId()))
                .setTtsEnabled().setSourceType(sourceType)
                .setSourceName(articleInfo != null ? articleInfo.getSource() : null)
                .setImageUrl(articleInfo != null ? articleInfo.getImageUrl() : null)
                .setPublishTime(articleInfo != null ? articleInfo.getPublishTime() : null)
                .setDisplayType(articleInfo != null ? articleInfo.getSourceTypeId() : 4)
                .setOriginUrl(article.getUrl())
                .setUrl(ArticleUrlBuilder.buildUrl(article))
                .setImageUrl(ArticleViewUtils.getFirstPicUrl(articleInfo))
                .setImages(articleInfo != null ? articleInfo.getImages() : null);
        ActivityLauncher.startBrowser(adapter.context, browserData);
    }

    /**
     * 处理"添加到列表"的响应, 已在列表中时移出列表.
     * @return 是否执行了添加
     */
    static boolean handleAddToList(ReadHistoryContentAdapter adapter, DocumentInfo document) {
        // Returns true only when an add was started. A removal or an empty adapter list returns
        // false.
        boolean added = false;
        // An empty adapter list stops here even though a document was passed in.
        if (null == adapter.dataList || adapter.dataList.isEmpty()) {
            Logger.warn("ReadHistoryContentAdapter",
                    "handleAddToList()| historyDocument is null");
        } else {
            DataStatisticsHelper.recordOpEvent("FT01007");
            DocumentHistory.getInstance();
            // Acts as a toggle. A document already in history is removed and a toast confirms it;
            // otherwise it is added, and an AddToListResultListener built on this adapter is
            // passed to the add call.
            if (DocumentHistory.isInHistory(document)) {
                DocumentHistory.getInstance();
                DocumentHistory.removeFromList(document);
                ToastHelper.show(adapter.context, R.string.already_remove_from_list);
            } else {
                DocumentHistory.getInstance();
                DocumentHistory.addToList(document, new AddToListResultListener(adapter));
                added = true;
            }
        }
        return added;
    }

    /**
     * 构造函数
     * @param context 上下文环境
     */
    public ReadHistoryContentAdapter(Context context) {
        this.context = context;
    }


    public final void setData(List<DocumentInfo> data) {
        // Copies into a new ArrayList, so callers can change their list afterwards without
        // affecting the rows. The elements themselves are shared, and null stays null.
        dataList = null != data ? new ArrayList<DocumentInfo>(data) : null;
    }

    @Override
    public final int getCount() {
        return (null == dataList) ? 0 : dataList.size();
    }

    @Override
    public final Object getItem(int position) {
        // Valid only for positions below getCount, which is also the only range the list asks for.
        return dataList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // A new row view is created only when nothing is recycled. A recycled view is fully
        // rebound below.
        final DocumentInfo detailPageData = dataList.get(position);

        if (null == convertView) {
            convertView = new ReadHistoryItemView(context);
        }
        convertView.setVisibility(View.VISIBLE);

        // Binding is skipped if a recycled view of another type arrives, but skin and font are
        // still applied.
        if (convertView instanceof ReadHistoryItemView) {
            ReadHistoryItemView historyItem = (ReadHistoryItemView) convertView;
            // 绑定数据和监听器
            historyItem.bindData(detailPageData);
            // 当前播放状态
            int playState = getPlayState(detailPageData);
            // The order matters. bindData sets the document that showPlayState reads, and a new
            // click listener replaces the old one, so a recycled row reports its current position.
            ReadProgressManager.getInstance().refreshProgress(detailPageData.getId());
            // 根据播放状态显示播放按钮
            historyItem.showPlayState(playState);
            // 设置监听器
            historyItem.setComponentListener(new ReadHistoryClickListener(this, position));
        }

        // 应用皮肤和字体缩放
        SkinManager.getInstance().applySkin(convertView, true);
        // Skin and font scale are reapplied on every getView call, including for recycled views.
        FontScaleHelper.getInstance().applyFontScale(convertView);

        return convertView;
    }

    /**
     * 将历史播报的数组转换成可以被Document广播的列表
     * @return 往Document广播的list
     */
    final List<DocumentItem> getReadableList() {
        // Returns null rather than an empty list for empty data, and callers check for null.
        List<DocumentItem> jumpReadableList = null;
        if (null == dataList || dataList.isEmpty()) {
            Logger.warn("ReadHistoryContentAdapter",
                    "getReadableList()| historyDocumentList is null");
        } else {
            jumpReadableList = new ArrayList<DocumentItem>();
            for (DocumentInfo documentInfo : dataList) {
                // Null entries are skipped, so the result can be shorter than dataList.
                if (null != documentInfo) {
                    jumpReadableList.add(new ArticleDocumentItem(documentInfo));
                }
            }
        }
        return jumpReadableList;
    }

    public final void showToast(String text) {
        // Lets code holding only the adapter show a toast with the adapter's context.
        ToastHelper.show(context, text);
    }

    /**
     * 获取文档的播放状态.
     * @param historyDocument 历史文档
     * @return 播放状态: 1 播放中, 2 暂停, 3 未播放
     */
    static int getPlayState(DocumentInfo historyDocument) {
        // Defaults to 3, "not playing". When FavoriteArticleChecker accepts the id, the
        // controller's isPlaying flag chooses 1 (true) or 2 (false).
        int playState = 3;
        if (FavoriteArticleChecker.isFavorite(historyDocument.getId())) {
            if (DocumentBroadcastController.getInstance().isPlaying()) {
                // 当前列表有播报的文档
                playState = 1;
            } else {
                // 当前列表没有播报的文档
                playState = 2;
            }
        }
        return playState;
    }

}
