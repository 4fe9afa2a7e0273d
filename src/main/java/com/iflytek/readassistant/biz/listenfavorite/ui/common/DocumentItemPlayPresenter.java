/*
 * Presenter for document list items that turns item clicks into playback or detail-page navigation
 * and reports each item's play state to the view. Play state comes from the shared
 * DocumentBroadcastController. For a DocumentItem it goes through FavoriteArticleChecker, and for
 * a ContentSource it is found by comparing against the readable currently being broadcast. The
 * constructor registers the presenter on the broadcast event-bus channel and detachView
 * unregisters it. In between, every handled broadcast event refreshes the view so the displayed
 * states follow playback.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.common;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentSwitchedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayErrorEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayStartEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineSpeakerSupport;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListManager;
import com.iflytek.readassistant.biz.detailpage.ui.DetailPageFlag;
import com.iflytek.readassistant.biz.detailpage.util.ArticleUrlBuilder;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.ContentSyncRequest;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.FavoriteArticleChecker;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayListInfo;
import com.iflytek.readassistant.dependency.base.ui.view.Presenter;
import com.iflytek.readassistant.dependency.base.utils.ContentTypeUtil;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.state.event.StateChangedEvent;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.List;

/**
 * 处理播报项View点击事件
 */
public final class DocumentItemPlayPresenter extends Presenter<DocumentItemPlayView> {

    /**
     * Shared broadcast controller, obtained once in the constructor and read for isPlaying when
     * computing state codes.
     */
    private DocumentBroadcastController playbackManager;

    /**
     * Application context, used for toasts, string lookup and starting the browser.
     */
    Context context;

    public DocumentItemPlayPresenter() {
        context = ReadAssistantApp.getAppContext();
        playbackManager = DocumentBroadcastController.getInstance();

        // Registration is what lets onEventMainThread receive broadcast events. detachView must be
        // called to undo it.
        EventBusHelper.register(this, EventBusChannel.BROADCAST);
    }

    /**
     * 获取条目播放状态
     *
     * @param documentItem
     * @return 1：播放状态；2：暂停状态；3：点击阅读(就是详情页)
     */
    public int getItemPlayState(DocumentItem documentItem) {
        // Once the item passes the favorite check, the code depends only on isPlaying. For
        // example, a passing item while playback is paused returns 2, and any item failing the
        // check returns 3.
        if (FavoriteArticleChecker.isFavorite(documentItem.getId())) {
            return playbackManager.isPlaying() ? 1
                    : 2;
        }
        return 3;
    }

    /**
     * 获取文档源播放状态
     *
     * @param contentSource 文档源
     * @return 1：播放状态；2：暂停状态；3：点击阅读(就是详情页)
     */
    public int getDocumentPlayState(ContentSource contentSource) {
        boolean isCurFile = false;
        // A null source, no current readable, or a readable that is not an ArticleDocument all
        // leave isCurFile false, which gives 3.
        if (contentSource != null) {
            com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem readable = DocumentBroadcastController
                    .getInstance().getCurrentReadable();
            if (readable != null) {
                if (readable instanceof ArticleDocument) {
                    ArticleDocument article = (ArticleDocument) readable;
                    // Matching uses ContentSource.equals against the source of the article now
                    // being broadcast.
                    isCurFile = contentSource.equals(article
                            .getContentSource());
                }
            }
        }
        return isCurFile ? (playbackManager.isPlaying() ? 1 : 2)
                : 3;
    }

    /**
     * 处理条目播报点击
     *
     * @param documentItems 文档列表
     * @param documentItem  播报项
     */
    public void handlePlayItem(List<DocumentItem> documentItems,
                               DocumentItem documentItem) {

        DocumentBroadcastController broadcastController = DocumentBroadcastController
                .getInstance();
        // Items passing the favorite check just toggle play and pause on the controller, with no
        // list building and no network check.
        if (FavoriteArticleChecker.isFavorite(documentItem.getId())) {
            broadcastController.handlePlayOrPause();
        } else {
            // With no network and no offline speaker support, playback cannot start, so a toast is
            // shown and nothing is broadcast.
            if (!NetworkUtils.isNetworkAvailable() && !OfflineSpeakerSupport.isSupported()) {
                ToastHelper.show(context, "网络未连接");
                return;
            }
            // buildPlayList turns the shown list into broadcast documents plus the index of the
            // tapped item. A null result or an empty document list stops here, with a toast on the
            // view if one is attached.
            PlayListInfo item = FavoriteArticleChecker.buildPlayList(documentItems, documentItem);
            if (item == null || CollectionUtils.isEmpty(item.documents)) {
                Logger.d("DocumentItemPlayPresenter", "handlePlayItem()| item is null");
                if (null != view) {
                    view.showToast("获取播报内容失败");
                }
                return;
            }
            DocumentBroadcastController playbackManager = DocumentBroadcastController
                    .getInstance();

            boolean isCurFile = documentItem != null
                    && FavoriteArticleChecker.isFavorite(documentItem.getId());
            if (isCurFile) {
                playbackManager.handlePlayOrPause();
            } else {
                // 如果添加的文档已经在播放列表中，那么播放
                playbackManager.broadcast(item.documents,
                        item.currentIndex, BroadcastType.ARTICLE_DOC);
            }
        }
    }

    /**
     * 处理列表条目点击事件
     *
     * @param documentItems
     * @param documentItem
     */
    public void handleItemClick(List<DocumentItem> documentItems,
                                DocumentItem documentItem) {
        // The play list is stored in PlayListManager before any page opens. When it cannot be
        // built, the list is cleared and the index set to -1, so no earlier list stays behind.
        PlayListInfo item = FavoriteArticleChecker.buildPlayList(documentItems, documentItem);
        PlayListManager browserData = PlayListManager.getInstance();
        if (item == null || CollectionUtils.isEmpty(item.documents)) {
            browserData.setPlayList(null);
            browserData.setCurrentIndex(-1);
        } else {
            browserData.setPlayList(item.documents);
            browserData.setCurrentIndex(item.currentIndex);
        }

        // 进入详情页
        if (TextUtils.isEmpty(documentItem.getServerId())
                && TextUtils.isEmpty(documentItem.getExtraServerId())) {
            Logger.d("DocumentItemPlayPresenter", "handleItemClick() no serverId or extraServerId, go on");
            // An item with neither a server id nor an extra server id cannot be requested from the
            // server, so the browser opens with what the item already holds.
            ActivityLauncher.startBrowser(context,
                    BrowserData.fromListenItem(documentItem, DetailPageFlag.FLAG_SHOW_WITH_ACTION));
        } else {
            // Whether content exists depends on the source type. Local types need non-empty
            // converted content, and other types need a non-empty URL built from the article.
            ArticleSourceType sourceType = documentItem.getSourceType();
            boolean isNativeContent = !StringUtils.isEmpty(
                    ArticleConverter.getContent(
                            documentItem));
            boolean isUrlLegal = !StringUtils
                    .isEmpty(ArticleUrlBuilder.buildUrl(documentItem.getArticle()));
            // 判断文章是否有正文
            boolean isContentExist = ContentTypeUtil.isLocalContent(sourceType) ? isNativeContent
                    : isUrlLegal;
            // When content exists, the detail page opens at once and no request is made.
            if (isContentExist) {
                Logger.d("DocumentItemPlayPresenter", "handleItemClick() have serverId and contentUrl, go on");
                ActivityLauncher.startBrowser(context,
                        BrowserData
                                .fromListenItem(documentItem, DetailPageFlag.FLAG_SHOW_WITH_ACTION));
                return;
            }
            // 否则去请求一下详情
            if (!NetworkUtils.isNetworkAvailable()) {
                Logger.d("DocumentItemPlayPresenter", "handleItemClick() not network");
                showToast("网络未连接");
                return;
            }

            // The server id is preferred, and the extra server id is used only when it is empty.
            // For example, an empty server id with extra id "a1" requests "a1".
            String requestId = documentItem.getServerId();
            if (TextUtils.isEmpty(requestId)) {
                requestId = documentItem.getExtraServerId();
            }
            Logger.d(
                    "DocumentItemPlayPresenter", "handleItemClick() have serverId, but don't have contentUrl, request content now");
            showError(context
                    .getString(R.string.requesting_sync_article_content));
            // A new request is created for each click and kept in syncTask. Its listener is given
            // this presenter and the clicked item so the result can be tied back to that document.
            syncTask = new ContentSyncRequest();
            syncTask
                    .setCallback(new ContentSyncListener(this, documentItem));
            syncTask.request(requestId);
        }
    }

    @Override
    public void detachView() {
        // Only the event-bus registration made in the constructor is undone here.
        EventBusHelper.unregister(this, EventBusChannel.BROADCAST);
    }

    private ContentSyncRequest syncTask;

    @SuppressWarnings(
            "unused")
    public void onEventMainThread(RouteEvent event) {
        Logger.d("DocumentItemPlayPresenter", "onEventMainThread()| event= " + event);
        // Every handled event type ends the same way, with the view re-reading its play state.
        // Other RouteEvent types are only logged.
        if (event instanceof DocumentChangedEvent) {
            // 播报文档变更
            refresh();
        } else if (event instanceof PlayStartEvent) {
            // 播报开始
            refresh();
        } else if (event instanceof DocumentSwitchedEvent) {
            // 播报文档切换
            refresh();
        } else if (event instanceof PlayPauseEvent) {
            // 播报暂停
            refresh();
        } else if (event instanceof PlayErrorEvent) {
            // 播报错误
            refresh();
        } else if (event instanceof StateChangedEvent) {
            refresh();
        }
    }

    /**
     * 刷新View的播报状态
     */
    private void refresh() {
        // The view is null when none is attached, and then a refresh does nothing.
        if (null != view) {
            view.refreshPlayState();
        }
    }
}
