/*
 * Reads the Article held in a PlayListItem, with title, text and progress all taken from that
 * Article. Selecting an item whose Article has no text starts a ContentLoadTask, and items count
 * as equal when their play-list keyId matches.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.item;

import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.ys.core.thread.ThreadPool;

/**
 * 文章朗读项：朗读一个播放列表项中的文章，标题为文章标题，内容为文章正文，进度保存在文章中
 */
public class ArticleDocumentItem extends DocumentItem {

    private final PlayListItem playListItem;

    public ArticleDocumentItem(PlayListItem playListItem) {
        this.playListItem = playListItem;
    }

    private Article getArticle() {
        // A null play-list item or null metadata both give null, and every getter below allows for
        // that.
        return playListItem == null ? null : playListItem.getMetaData();
    }

    @Override
    public String getTitle() {
        Article article = getArticle();
        return article == null ? null : article.getTitle();
    }

    @Override
    public String getContent() {
        Article article = getArticle();
        return article == null ? null : article.getContent();
    }

    @Override
    public boolean isContentPrepared() {
        // 没有文章时按空文本处理，交给控制器的空文本跳过逻辑
        return getArticle() == null || getContent() != null;
    }

    @Override
    public double getProgress() {
        Article article = getArticle();
        // Without an article the base field is used; otherwise the article's stored progress wins.
        return article == null ? super.getProgress() : article.getReadProgress();
    }

    @Override
    public void setProgress(int readPos, int contentLength) {
        // The base class clamps first, then the article gets the same value: readPos 250 of 1000
        // stores 0.25 in both.
        super.setProgress(readPos, contentLength);
        Article article = getArticle();
        if (article != null) {
            article.setReadProgress(super.getProgress());
        }
    }

    /**
     * 文章没有正文时按正文地址获取，获取结束后在DOCUMENT频道上发送ContentPreparedEvent
     */
    @Override
    public void onSelected() {
        Article article = getArticle();
        // Loads only when text is missing; each selection while the text is still null starts one
        // more task.
        if (article != null && article.getContent() == null) {
            ThreadPool.EXECUTOR.execute(new ContentLoadTask(article));
        }
    }

    @Override
    public PlayListItem getArticleInfo() {
        return playListItem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Compares keys only, so two items whose keyId is null both map to "" and are equal.
        return keyOf(playListItem).equals(keyOf(((ArticleDocumentItem) o).playListItem));
    }

    @Override
    public int hashCode() {
        // Built from the same key as equals so the hash stays consistent with equality.
        return keyOf(playListItem).hashCode();
    }

    /**
     * 同一文章（列表项id相同）视为同一朗读项
     */
    private static String keyOf(PlayListItem item) {
        return item == null || item.getKeyId() == null ? "" : item.getKeyId();
    }

    @Override
    public String toString() {
        return "ArticleDocumentItem{" + playListItem + '}';
    }
}
