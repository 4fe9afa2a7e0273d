/*
 * Mutable bean for one push-history entry. It holds the pushed ArticleInfo and exposes that
 * article's id through a null-safe shortcut.
 */
package com.iflytek.readassistant.biz.data.entity;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;

/**
 * 一条推送历史：服务端同步条目转来的推送消息
 */
public final class PushHistoryItem {

    // 推送消息id
    private String id;

    // 推送标题
    private String title;

    // 推送摘要
    private String summary;

    // 推送的文章
    private ArticleInfo article;

    // 推送时间，毫秒
    private long time;

    // 扩展信息，JSON文本
    private String extra;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public ArticleInfo getArticle() {
        return article;
    }

    public void setArticle(ArticleInfo article) {
        this.article = article;
    }

    /**
     * 推送文章的id，没有文章时为null
     */
    public String getArticleId() {
        // Delegates to the nested ArticleInfo, so the result is null both when no article was set
        // and when the article has no id.
        return article == null ? null : article.getArticleId();
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        // summary, article and extra are left out of the log text.
        return "PushHistoryItem{id='" + id + "', title='" + title + "', time=" + time + "}";
    }
}
