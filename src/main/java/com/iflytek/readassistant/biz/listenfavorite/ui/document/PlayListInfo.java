/*
 * Pairs the broadcast documents returned by FavoriteArticleChecker.buildPlayList with the index
 * where playback starts in that list. The index is 0 when the chosen document plays alone.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.document;

import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;

import java.util.List;

/**
 * 待播报的列表及从哪一项开始
 */
public final class PlayListInfo {
    public final List<ArticleDocumentItem> documents;
    public final int currentIndex;

    public PlayListInfo(List<ArticleDocumentItem> documents, int currentIndex) {
        this.documents = documents;
        this.currentIndex = currentIndex;
    }
}
