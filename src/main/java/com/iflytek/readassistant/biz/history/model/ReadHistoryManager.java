/*
 * An eagerly created singleton that turns an opened article into a play-list item and appends it
 * to the document history. The article is converted as server text-to-speech content and tagged as
 * a news source.
 */
package com.iflytek.readassistant.biz.history.model;

import com.iflytek.readassistant.biz.broadcast.model.document.history.DocumentHistory;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;

/**
 * 打开过的资讯文章记入阅读历史（DocumentHistory）
 */
public final class ReadHistoryManager {
    private static final ReadHistoryManager INSTANCE = new ReadHistoryManager();

    private ReadHistoryManager() {
    }

    public static ReadHistoryManager getInstance() {
        return INSTANCE;
    }

    public void recordArticle(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return;
        }
        PlayListItem item = ListItemHelper.createPlayListItem(
                ArticleConverter.fromArticleInfo(articleInfo, ArticleContentType.SERVER_TTS), ArticleSourceType.news);
        // A null item means the list helper could not build one from the converted article, so
        // nothing is recorded and the history never receives null.
        if (item != null) {
            DocumentHistory.getInstance().add(item);
        }
    }
}
