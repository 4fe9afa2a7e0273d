/*
 * Serializable bean for one play-list entry, pairing an Article with where it came from and when
 * it was added. Nothing here ties keyId to the article's own id, so callers must set both
 * consistently.
 */
package com.iflytek.readassistant.biz.data.entity;

import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;

import java.io.Serializable;

/**
 * 播放列表中的一项：一篇文章及其来源
 */
public class PlayListItem implements Serializable {
    /**
     * 列表项id，与文章id相同
     */
    private String keyId;
    /**
     * 文章
     */
    private Article article;
    /**
     * 来源类型
     */
    private ArticleSourceType source;
    /**
     * 服务端下发的来源类型编号，可为空
     */
    private String clientType;
    /**
     * 加入列表的时间，毫秒
     */
    private long updateTime;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /**
     * 文章
     */
    public Article getMetaData() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public ArticleSourceType getSource() {
        return source;
    }

    public void setSource(ArticleSourceType source) {
        this.source = source;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // The article's own toString is embedded, so the log text grows with the article.
        return "PlayListItem{keyId='" + keyId + "', source=" + source + ", clientType='" + clientType
                + "', article=" + article + '}';
    }
}
