/*
 * Holds one audio entry of an audio card: its id, date text, source type name and the article it
 * plays.
 */
package com.iflytek.readassistant.route.data.model;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;

import java.io.Serializable;

/**
 * 音频卡片中的一条音频
 */
public class MediaItem implements Serializable {
    /**
     * 音频id
     */
    private String id;
    /**
     * 日期文本
     */
    private String date;
    /**
     * 来源类型名（ArticleSourceType的枚举名）
     */
    private String sourceTypeName;
    /**
     * 音频对应的文章
     */
    private ArticleInfo articleInfo;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    /**
     * The source type is kept as its name string rather than as the enum itself, so this class
     * never refers to that enum.
     */
    public String getSourceTypeName() {
        return sourceTypeName;
    }

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSourceTypeName(String sourceTypeName) {
        this.sourceTypeName = sourceTypeName;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }
}
