/*
 * Static helpers that compare listen-list documents with the readable currently held by
 * DocumentBroadcastController, and that turn a listen list into a play list. Matching uses the
 * PlayListItem key id of ArticleDocumentItem instances. isFavorite(ArticleInfo) tries several
 * derived keys, and getPlayState builds on the string form. buildPlayList converts route-layer
 * DocumentItems into broadcast ArticleDocumentItems and records the start index in a PlayListInfo.
 * Nothing is cached, so every call reads the controller's state afresh.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.document;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.data.list.ArticleKeyUtils;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.dependency.base.utils.ContentTypeUtil;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 听单文档与播报的关系：是否正在播报，由听单文档生成播报列表
 */
public final class FavoriteArticleChecker {

    /**
     * Only static methods, so no instances are made.
     */
    private FavoriteArticleChecker() {
    }

    /**
     * 朗读项是否是当前的播报项：同一对象，或同一文章（播放列表项id相同）的文章朗读项，或相等的其它朗读项
     */
    public static boolean isCurrent(ReadableItem item) {
        DocumentItem current = DocumentBroadcastController.getInstance().getCurrentReadable();
        if (item == null || current == null) {
            return false;
        }
        // Two article items match by key id even when they are different objects, such as the same
        // article rebuilt from a fresh list. A null key id on item never matches.
        if (item instanceof ArticleDocumentItem && current instanceof ArticleDocumentItem) {
            PlayListItem itemInfo = ((ArticleDocumentItem) item).getArticleInfo();
            PlayListItem currentInfo = current.getArticleInfo();
            return itemInfo != null && currentInfo != null && itemInfo.getKeyId() != null
                    && itemInfo.getKeyId().equals(currentInfo.getKeyId());
        }
        // For any other pairing, identity is checked first and then the item's own equals.
        return item == current || item.equals(current);
    }

    /**
     * id为文章id的文档是否是当前的播报项
     */
    public static boolean isFavorite(String articleId) {
        if (TextUtils.isEmpty(articleId)) {
            return false;
        }
        DocumentItem current = DocumentBroadcastController.getInstance().getCurrentReadable();
        // Only article readables carry the key id compared here. Any other current readable, or
        // none at all, gives false.
        if (!(current instanceof ArticleDocumentItem)) {
            return false;
        }
        PlayListItem playListItem = current.getArticleInfo();
        return playListItem != null && articleId.equals(playListItem.getKeyId());
    }

    /**
     * 这篇文章是否是当前的播报项（按文章的各种键比较）
     */
    public static boolean isFavorite(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return false;
        }
        // Keys are tried in order and the first match wins. Each candidate goes through the string
        // overload, so a null or empty key just counts as no match.
        return isFavorite(articleInfo.getKey())
                || isFavorite(ArticleKeyUtils.getKey(articleInfo))
                || isFavorite(ArticleKeyUtils.generateKeyId(articleInfo, ArticleContentType.SERVER_AUDIO))
                || isFavorite(ArticleKeyUtils.getFallbackKey(articleInfo));
    }

    /**
     * 文章的播报状态
     *
     * @return 1正在播报，2当前项但暂停，3不是当前项
     */
    public static int getPlayState(String articleId) {
        // Example: if the current readable's key id equals articleId and the controller reports
        // playing, the result is 1. The same key while paused gives 2. Any other id, including an
        // empty one, gives 3.
        if (!isFavorite(articleId)) {
            return 3;
        }
        return DocumentBroadcastController.getInstance().isPlaying() ? 1 : 2;
    }

    /**
     * 由听单文档生成播报列表，从documentItem开始
     *
     * @return 播报列表；documentItem不在列表中时只含documentItem
     */
    public static PlayListInfo buildPlayList(List<com.iflytek.readassistant.route.common.entities.DocumentItem> items,
                                             com.iflytek.readassistant.route.common.entities.DocumentItem documentItem) {
        if (documentItem == null) {
            return null;
        }
        List<ArticleDocumentItem> documents = new ArrayList<>();
        int currentIndex = -1;
        if (items != null) {
            for (com.iflytek.readassistant.route.common.entities.DocumentItem item : items) {
                // Items whose article can't be turned into a PlayListItem are skipped, so indices
                // refer to the filtered list. For items [A, bad, C] with documentItem C, documents
                // is [A, C] and currentIndex is 1.
                PlayListItem playListItem = item == null ? null
                        : ListItemHelper.createPlayListItem(item.getArticle(), item.getSourceType());
                if (playListItem == null) {
                    continue;
                }
                // Only the first item with a matching id marks the start; later duplicates still
                // enter the list.
                if (currentIndex < 0 && TextUtils.equals(item.getId(), documentItem.getId())) {
                    currentIndex = documents.size();
                }
                documents.add(new ArticleDocumentItem(playListItem));
            }
        }
        // If documentItem was not found, the whole list is discarded and it plays alone. If it
        // can't be converted either, the result is null, just as for a null documentItem.
        if (currentIndex < 0) {
            PlayListItem playListItem = ListItemHelper.createPlayListItem(documentItem.getArticle(),
                    documentItem.getSourceType());
            if (playListItem == null) {
                return null;
            }
            documents.clear();
            documents.add(new ArticleDocumentItem(playListItem));
            currentIndex = 0;
        }
        return new PlayListInfo(documents, currentIndex);
    }

    /**
     * 文档的播报类型：本地文字类的为听单文档，其余为订阅文章
     */
    public static BroadcastType getBroadcastSource(com.iflytek.readassistant.route.common.entities.DocumentItem item) {
        // A null item falls back to ARTICLE_DOC.
        if (item == null || ContentTypeUtil.isLocalContent(item.getSourceType())) {
            return BroadcastType.ARTICLE_DOC;
        }
        return BroadcastType.SUBSCRIBE_ARTICLE;
    }
}
