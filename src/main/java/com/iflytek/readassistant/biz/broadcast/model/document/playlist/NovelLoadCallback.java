/*
 * Callback from NovelLoader that rebuilds the owner's play list from the loaded documents and then
 * calls owner.init(); a failed load is only logged.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.biz.novel.controller.loader.NovelLoadListener;
import com.iflytek.readassistant.biz.novel.controller.loader.NovelLoader;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 文件朗读列表的恢复：文档加载完成后用它的各段重建朗读列表
 */
final class NovelLoadCallback implements NovelLoadListener {

    final PlayListCacheManager owner;
    /**
     * Used here only in log messages.
     */
    final ContentSource fileDocument;
    final NovelLoader loader;

    NovelLoadCallback(PlayListCacheManager owner, ContentSource fileDocument, NovelLoader loader) {
        this.owner = owner;
        this.fileDocument = fileDocument;
        this.loader = loader;
    }

    @Override
    public void onLoaded(List<ArticleDocument> documents) {
        Logger.d("PlayListCacheManager", "onLoaded() document = " + fileDocument);
        // Cleared first so documents from an earlier load do not remain.
        owner.playList.clear();
        // A null result leaves the list empty, and InitTask then skips it.
        if (documents != null) {
            owner.playList.addAll(documents);
        }
        // Called after the list is filled, so init sees the new contents.
        owner.init();
    }

    @Override
    public void onLoadFailed(String errorCode) {
        // The play list is left unchanged and init is not called.
        Logger.d("PlayListCacheManager", "onLoadFailed() errorCode = " + errorCode);
    }
}
