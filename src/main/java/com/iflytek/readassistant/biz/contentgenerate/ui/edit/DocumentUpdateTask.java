/*
 * Runnable that writes the edited article back into the listening list. It passes the item being
 * edited, the new article and its source type to DocumentHandler.modifyDocument, and
 * DocumentSaveCallback receives the outcome.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.FavoriteArticleChecker;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

/**
 * 用编辑后的内容更新听单中的文档。正在播报这篇文档时，改为在后台播报新内容，否则不播放
 */
final class DocumentUpdateTask implements Runnable {
    private final ArticleEditActivity activity;
    private final Article article;
    private final ArticleSourceType sourceType;
    private final DocumentSaveCallback callback;
    private final DocumentBroadcastController broadcastController;

    DocumentUpdateTask(ArticleEditActivity activity, Article article, ArticleSourceType sourceType,
                       DocumentSaveCallback callback, DocumentBroadcastController broadcastController) {
        this.activity = activity;
        this.article = article;
        this.sourceType = sourceType;
        this.callback = callback;
        this.broadcastController = broadcastController;
    }

    @Override
    public void run() {
        // Read when the task runs, not when it is built, so it sees the activity's current item;
        // null means there is no earlier document.
        DocumentItem oldItem = activity.articleEditItem;
        // Background play is chosen only when all three hold: an old item exists, the controller
        // reports playing, and FavoriteArticleChecker accepts the old id. The null test comes
        // first so getId is never called on null; editing while nothing plays gives noPlay.
        boolean playingOld = oldItem != null && broadcastController.isPlaying()
                && FavoriteArticleChecker.isFavorite(oldItem.getId());
        DocumentHandler.getInstance().modifyDocument(oldItem, article, sourceType,
                playingOld ? PlayMode.playBackground : PlayMode.noPlay, callback);
    }
}
