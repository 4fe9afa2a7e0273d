package com.iflytek.readassistant.route.article.model;

import java.io.Serializable;

/**
 * 用户分享卡片中的文章数据
 */
public class ArticleData implements Serializable {
    /**
     * 文章id
     */
    private String articleId;
    /**
     * 标题
     */
    private String title;
    /**
     * 来源名
     */
    private String source;
    /**
     * 发布时间
     */
    private String publishTime;
    /**
     * 原文地址
     */
    private String originUrl;
    /**
     * 扩展信息（json）
     */
    private String extraInfo;

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public String toString() {
        return "ArticleData{articleId='" + articleId + "', title='" + title + "'}";
    }
}
