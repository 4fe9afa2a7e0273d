/*
 * Wraps an article for the detail page and keeps ArticleData and PlayListItem in step. Each
 * constructor builds the other form by copying the key, article, source type and update time. A
 * null input yields an empty counterpart rather than null. In the ArticleData constructor, though,
 * the stored articleData itself stays null.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readable;

import com.iflytek.readassistant.biz.broadcast.model.document.item.RecommendDocument;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.data.model.ArticleData;

/**
 * 详情页的文章朗读项，由文章数据（ArticleData）生成
 */
public final class ArticleInfoDocument extends RecommendDocument {
    private final ArticleData articleData;

    public ArticleInfoDocument(ArticleData articleData) {
        // The conversion is static because it must run inside the super call, before this object's
        // fields are set.
        super(toPlayListItem(articleData));
        this.articleData = articleData;
    }

    /**
     * 由播放列表项生成（文章数据取自该项）
     */
    public ArticleInfoDocument(PlayListItem playListItem) {
        super(playListItem);
        this.articleData = toArticleData(playListItem);
    }

    @Override
    public ArticleData getArticleData() {
        return articleData;
    }

    /**
     * 设置朗读起点：从全文长度length的readPos处开始
     */
    public void setRange(int readPos, int length) {
        // Delegates to the inherited progress setter; e.g. readPos 500 with length 2000 starts a
        // quarter of the way into the text.
        setProgress(readPos, length);
    }

    private static ArticleData toArticleData(PlayListItem item) {
        ArticleData data = new ArticleData();
        if (item != null) {
            data.setKey(item.getKeyId());
            data.setArticle(item.getMetaData());
            data.setSourceType(item.getSource());
            data.setUpdateTime(item.getUpdateTime());
        }
        return data;
    }

    private static PlayListItem toPlayListItem(ArticleData articleData) {
        PlayListItem item = new PlayListItem();
        if (articleData != null) {
            item.setKeyId(articleData.getKey());
            item.setArticle(articleData.getArticle());
            item.setSource(articleData.getSourceType());
            item.setUpdateTime(articleData.getUpdateTime());
        }
        return item;
    }
}
