/*
 * Serializable holder that pairs a playable article with its key, source type and update time,
 * with only accessors and a toString for logging. Serializing it requires the Article and
 * ArticleSourceType values to be serializable too; otherwise Java serialization fails at run time.
 */
package com.iflytek.readassistant.biz.data.model;

import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;

import java.io.Serializable;

/**
 * 一篇待播报的文章及其来源
 */
public class ArticleData implements Serializable {
    /**
     * 文章键，与文章id相同
     */
    private String key;
    private Article article;
    private ArticleSourceType sourceType;
    /**
     * 更新时间，毫秒
     */
    private long updateTime;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public ArticleSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(ArticleSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Includes the article's own toString, so log lines grow with the article.
        return "ArticleData{key='" + key + "', sourceType=" + sourceType + ", article=" + article + '}';
    }
}
