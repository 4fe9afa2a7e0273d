/*
 * Adapts a PlayListItem to recent-play terms: the id is the key id, the article is the metadata
 * and the source type is the source.
 */
package com.iflytek.readassistant.biz.data.model;

import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;

/**
 * 最近播报中的一条：播放过的文章及其朗读进度
 */
public class DocumentInfo extends PlayListItem {

    public String getId() {
        return getKeyId();
    }

    public Article getArticle() {
        return getMetaData();
    }

    public ArticleSourceType getSourceType() {
        return getSource();
    }

    public String getTitle() {
        // Title and progress fall back to null and 0 when the item has no article metadata.
        Article article = getArticle();
        return article == null ? null : article.getTitle();
    }

    /**
     * 朗读进度（0～1）
     */
    public double getReadProgress() {
        Article article = getArticle();
        return article == null ? 0 : article.getReadProgress();
    }
}
