package com.iflytek.readassistant.biz.subscribe.ui.article.play;

import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放文章列表中的一篇：列表中所有文章（服务端卡片中的文章）组成播放列表，从点击的那篇开始播放
 */
public final class ArticlePlayHelper {
    private static final String TAG = "ArticlePlayHelper";

    private ArticlePlayHelper() {
    }

    /**
     * @param allItems      列表中的所有项（ListItem），非文章项被略过
     * @param articleInfo   点击的文章
     * @param broadcastType 播放类型，为null时按资讯文章
     * @param sourceType    文章的来源类型
     */
    public static void play(List allItems, ArticleInfo articleInfo, BroadcastType broadcastType,
                            ArticleSourceType sourceType) {
        if (articleInfo == null) {
            return;
        }
        List<DocumentItem> playList = new ArrayList<>();
        // Stays -1 until the clicked article is seen. It is a queue position, not a row index,
        // because skipped rows and failed conversions are not counted. Example: rows cardA, a
        // non-article row, cardB, cardC with B clicked give queue A,B,C and startIndex 1.
        int startIndex = -1;
        if (allItems != null) {
            for (Object row : allItems) {
                ArticleInfo info = getArticleInfo(row);
                if (info == null) {
                    continue;
                }
                // Only the first match counts, so an article that appears twice starts from its
                // earliest place.
                if (startIndex < 0 && isSameArticle(info, articleInfo)) {
                    startIndex = playList.size();
                }
                DocumentItem item = toDocumentItem(info, sourceType);
                if (item != null) {
                    playList.add(item);
                }
            }
        }
        // This also covers a null or empty allItems.
        if (startIndex < 0) {
            // 点击的文章不在列表中时只播放它
            playList.clear();
            DocumentItem item = toDocumentItem(articleInfo, sourceType);
            // If even the clicked article cannot be converted, nothing is played.
            if (item == null) {
                return;
            }
            playList.add(item);
            startIndex = 0;
        }
        Logger.d(TAG, "play()| size = " + playList.size() + " startIndex = " + startIndex);
        // A null broadcastType falls back to FEED_ARTICLE.
        DocumentBroadcastController.getInstance().broadcast(playList, startIndex,
                broadcastType == null ? BroadcastType.FEED_ARTICLE : broadcastType);
    }

    /**
     * 一篇文章的播放项，文章转换失败时为null
     */
    public static DocumentItem toDocumentItem(ArticleInfo articleInfo, ArticleSourceType sourceType) {
        // Converts with SERVER_TTS content and the given source type; a null PlayListItem gives
        // null.
        PlayListItem playListItem = ListItemHelper.createPlayListItem(
                ArticleConverter.fromArticleInfo(articleInfo, ArticleContentType.SERVER_TTS), sourceType);
        return playListItem == null ? null : new ArticleDocumentItem(playListItem);
    }

    private static ArticleInfo getArticleInfo(Object row) {
        if (!(row instanceof ListItem)) {
            return null;
        }
        ListItem<?> listItem = (ListItem<?>) row;
        // Rows with any type other than 0, or without an ArticleItem, are skipped even when they
        // carry article data.
        if (listItem.type != 0 || !(listItem.data instanceof ArticleItem)) {
            return null;
        }
        return ((ArticleItem) listItem.data).getArticleInfo();
    }

    private static boolean isSameArticle(ArticleInfo a, ArticleInfo b) {
        // True for the same object, or for equal non-null ids; two distinct articles without ids
        // never match.
        return a == b || (a.getArticleId() != null && a.getArticleId().equals(b.getArticleId()));
    }
}
