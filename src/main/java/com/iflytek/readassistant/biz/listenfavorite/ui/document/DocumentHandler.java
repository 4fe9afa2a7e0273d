/*
 * Singleton that saves or modifies an article as a document through the DocumentStore and then
 * starts playback. saveArticleDocument first creates the document and requests any missing article
 * content, either by parsing the article URL or with a server content request. It then either
 * broadcasts the article alone without saving, or hands the saved item to playDocument.
 * playDocument and playBackground build a play list from all locally listed documents, broadcast
 * it from the chosen item, and may open the broadcast screen on the top activity. Callbacks
 * receive the resulting item, or null when the store fails.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.document;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineSpeakerSupport;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.contentgenerate.model.UrlContentParser;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.biz.detailpage.util.ArticleUrlBuilder;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentStoreProvider;
import com.iflytek.readassistant.biz.novel.model.document.store.DocumentStore;
import com.iflytek.readassistant.biz.statistics.UploadUserArticleRequestHelper;
import com.iflytek.readassistant.biz.subscribe.model.request.ArticleContentRequest;
import com.iflytek.readassistant.dependency.activity.stack.ActivityStack;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章处理器
 */
public class DocumentHandler {

    /**
     * Store used to create and modify documents. It is fetched once, when the singleton is built.
     */
    private DocumentStore documentStore = DocumentStoreProvider.get();

    private static volatile DocumentHandler instance;

    /**
     * Double-checked locking on the volatile field makes concurrent first calls share one
     * instance.
     */
    public static DocumentHandler getInstance() {
        if (instance == null) {
            synchronized (DocumentHandler.class) {
                if (instance == null) {
                    instance = new DocumentHandler();
                }
            }
        }
        return instance;
    }

    private DocumentHandler() {
    }

    /**
     * 保存文章为文档，然后播放
     */
    public final void saveArticleDocument(Article metaData,
                                          PlayMode playMode,
                                          ArticleSourceType sourceType,
                                          boolean playImmediately,
                                          boolean saveToDocument,
                                          boolean fromDetailPage,
                                          DocumentCallback callback) {

        Logger.d("DocumentHandler", "saveArticleDocument()"
                + "| metaData= " + metaData
                + " playMode= " + playMode
                + " playImmediately= " + playImmediately);

        // The document is created before the content check, and a missing document is handled only
        // afterwards. As a result, content fetching can start even when creation fails.
        DocumentItem documentItem = documentStore.createDocument(metaData, sourceType, saveToDocument);

        // 正文为空时请求正文
        if (StringUtils.isEmpty(ReadProgressManager.getInstance().getContentById(metaData.getId()))) {
            // Content is fetched only when no stored content exists for the article id. A
            // non-server article is parsed from its content URL, a server article is requested by
            // its server id, and an empty id or URL skips the fetch.
            ArticleInfo articleInfo = ArticleConverter.toArticleInfo(metaData);
            if (articleInfo != null) {
                if (!articleInfo.isServerArticle()) {
                    // 通过url解析获取正文
                    Logger.d("DocumentHandler", "requestContentIfNeed()| request article content by url parse");
                    String articleId = metaData.getId();
                    if (!StringUtils.isEmpty(articleId) && articleInfo != null) {
                        String url = ArticleUrlBuilder.getContentUrl(articleInfo);
                        if (StringUtils.isEmpty(url)) {
                            Logger.d("DocumentHandler", "parseContentByUrl()| no url found");
                        } else {
                            new UrlContentParser().parse(
                                    url, new UrlParseListener(this, articleId));
                        }
                    }
                } else {
                    String serverId = articleInfo.getServerId();
                    if (!StringUtils.isEmpty(serverId)) {
                        ArticleContentRequest contentRequester = new ArticleContentRequest();
                        // The result arrives later in the listener, which is given this handler,
                        // the server id and the article.
                        contentRequester.requestContent("2",
                                serverId, new ContentRequestListener(this, serverId, metaData));
                    }
                }
            }
        }

        if (documentItem == null) {
            // 创建documentItem失败
            Logger.d("DocumentHandler", "saveArticleDocument()| created document info is null");
            // A failed creation reports null to the callback and plays nothing.
            notifyCallback(callback, null);
            return;
        }

        // Unsaved articles are broadcast as a one-item list and never reach playDocument. The
        // callback is not notified on this path.
        if (!saveToDocument) {
            // 不保存文档直接播放

            if (!NetworkUtils.isNetworkAvailable()
                    && !OfflineSpeakerSupport.isSupported()) {
                // Without network or offline speaker support, the user sees a toast and nothing is
                // played or uploaded.
                Logger.d("DocumentHandler",
                        "playDocumentNotSave()| offline mode and network not available");
                ToastHelper.show(ReadAssistantApp.getAppContext(),
                        "网络未连接，无法在线朗读");
                return;
            }

            if (documentItem == null) {
                Logger.d("DocumentHandler",
                        "playDocumentNotSave()| documentItem is null");
                return;
            }
            Article articleMetaData = documentItem.getArticle();
            if (articleMetaData != null) {
                // The article's id, title, URL and content are copied into an ArticleInfo and
                // uploaded before playback starts.
                ArticleInfo articleInfo = new ArticleInfo();
                articleInfo.setArticleId(articleMetaData.getId());
                articleInfo.setTitle(articleMetaData.getTitle());
                articleInfo.setUrl(articleMetaData.getUrl());
                articleInfo.setContent(articleMetaData.getContent());
                UploadUserArticleRequestHelper uploadUserArticleRequestHelper = new UploadUserArticleRequestHelper();
                uploadUserArticleRequestHelper.uploadArticle(articleInfo);
            }

            PlayListItem articleData = ListItemHelper.createPlayListItem(
                    documentItem.getArticle(),
                    documentItem.getSourceType());
            ArticleDocumentItem playDocument = new ArticleDocumentItem(
                    articleData);

            // The single-item list is broadcast from index 0, with the broadcast source taken from
            // FavoriteArticleChecker for this item.
            List<ArticleDocumentItem> playDocuments = new ArrayList<>();
            playDocuments.add(playDocument);
            DocumentBroadcastController.getInstance().broadcast(
                    playDocuments, 0, FavoriteArticleChecker.getBroadcastSource(documentItem));
            // Only foreground mode opens the broadcast screen. Background mode just plays.
            if (PlayMode.playForeground == playMode) {
                startBroadcastActivity(fromDetailPage);
            }
            return;
        } else {
            // Saved documents follow the normal play path, and the callback then gets the saved
            // item.
            playDocument(documentItem, playMode, playImmediately, fromDetailPage);
            notifyCallback(callback, documentItem);
        }

    }

    /**
     * 通知回调
     */
    private static void notifyCallback(DocumentCallback callback,
                                       DocumentItem item) {
        if (callback != null) {
            callback.onDocumentReady(item);
        }
    }

    /**
     * 修改文档然后播报
     */
    public final DocumentItem modifyDocument(
            DocumentItem documentItem,
            Article metaData,
            ArticleSourceType sourceType,
            PlayMode playMode,
            DocumentCallback callback) {
        Logger.d("DocumentHandler", "modifyDocument()| documentItem= " + documentItem + " metaData= " + metaData + " playMode= " + playMode);
        // The store returns the updated item. Null means the change failed, so the callback gets
        // null and nothing plays.
        DocumentItem item = documentStore.modifyDocument(documentItem, metaData, sourceType);
        if (item == null) {
            Logger.d("DocumentHandler", "modifyDocument()| document info is null");
            notifyCallback(callback, null);
            return null;
        }
        // A modified document is always played immediately and is treated as not coming from the
        // detail page.
        playDocument(item, playMode, true, false);
        notifyCallback(callback, item);
        return item;
    }

    /**
     * 播放文档
     */
    private static void playDocument(DocumentItem documentItem,
                                     PlayMode playMode,
                                     boolean playImmediately,
                                     boolean fromDetailPage) {
        Logger.d("DocumentHandler", "playDocument()| documentItem= "
                + documentItem + " playMode= " + playMode
                + " playImmediately= " + playImmediately);
        // A null item or mode means there is nothing to play. A mode other than the two handled
        // reaches default and does nothing.
        if (documentItem == null || playMode == null) {
            return;
        }

        switch (playMode) {
            case playForeground:
                // 播放前台
                if (!playBackground(documentItem, playImmediately)) {
                    return;
                }
                startBroadcastActivity(fromDetailPage);
                break;
            case playBackground:
                // 播放后台
                playBackground(documentItem, playImmediately);
                break;
            default:
                break;
        }
    }

    private static void startBroadcastActivity(boolean isFromArticleDetail) {
        // 跳转到播放页
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // Outside the detail page, the screen is reached by an implicit intent limited to the top
        // activity's package. From the detail page, BroadcastActivity is started directly by
        // class.
        if (!isFromArticleDetail) {

            Intent intent = new Intent(
                    "com.iflytek.readassistant.listenreader.ENTER_BROADCAST_ACTIVITY");
            intent.setPackage(activity
                    .getPackageName());
            ActivityLauncher.startActivityWithIntent(activity, intent);
        } else {
            ActivityLauncher.startActivityWithIntent(activity,
                    new Intent(activity, BroadcastActivity.class));
        }
    }

    /**
     * 播放后台
     */
    private static boolean playBackground(DocumentItem documentItem,
                                          boolean playImmediately) {
        // With playImmediately false, nothing is broadcast and true is returned, so a foreground
        // caller still opens the broadcast screen.
        if (playImmediately) {
            // 立即播放，获取本地的播放列表
            List<DocumentItem> items = DocumentListController
                    .getInstance().getAllItemsLocal();

            // 获取播放项
            PlayListInfo item = FavoriteArticleChecker.buildPlayList(items, documentItem);
            // The list is built from every locally stored item around documentItem. An empty
            // result shows a toast and returns false, which stops a foreground caller.
            if (item == null || CollectionUtils.isEmpty(item.documents)) {
                Logger.d("DocumentHandler", "playBackground()| item is null");
                ToastHelper.show(ReadAssistantApp.getAppContext(),
                        "获取播报内容失败");
                return false;
            }
            if (!NetworkUtils.isNetworkAvailable() && !OfflineSpeakerSupport.isSupported()) {
                Logger.d("DocumentHandler",
                        "playBackground()| offline mode and network not available");
                ToastHelper.show(ReadAssistantApp.getAppContext(),
                        "网络未连接，无法在线朗读");
                return false;
            }
            // The whole built play list is broadcast, starting at the tapped document.
            DocumentBroadcastController.getInstance().broadcast(item.documents, item.currentIndex, FavoriteArticleChecker.getBroadcastSource(documentItem));
        }
        // True means playback was started or was not requested.
        return true;
    }

}
