/*
 * Serializable record of a saved article used by play lists, favourites and sharing, filled field
 * by field through setters with no checks. The id is the article's key, so callers that create or
 * merge articles must keep one id per link or server article. Several values, such as remark,
 * date, speaker and sync flag, can be written but have no getter here.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

/**
 * 播放列表、收藏和分享中保存的文章
 * <p>
 * id是文章的键：同一篇文章（同一链接、同一服务端文章）总得到同一个id。
 */
public class Article implements Serializable {
    /**
     * 文章键
     */
    private String id;
    /**
     * 标题
     */
    private String title;
    /**
     * 正文
     */
    private String content;
    /**
     * 文章页面地址
     */
    private String url;
    /**
     * 正文（文本或音频）的下载地址
     */
    private String contentUrl;
    /**
     * 点击文章时打开的地址
     */
    private String actionUrl;
    /**
     * 来源名
     */
    private String source;
    /**
     * 扩展信息（json）
     */
    private String extraInfo;
    /**
     * 生成这篇文章的原始数据（json）
     */
    private String sourceData;
    /**
     * 备注
     */
    private String remark;
    /**
     * 发布日期文本
     */
    private String date;
    /**
     * 更新时间，毫秒
     */
    private long updateTime;
    /**
     * 已播比例，0到1
     */
    private double readProgress;
    /**
     * 播放这篇文章的发音人
     */
    private SpeakerInfo speakerInfo;
    /**
     * 是否已同步到云端
     */
    private boolean synced;

    public String getId() {
        return id;
    }

    /**
     * The id is stored as given and is not derived from url or server data here, so the
     * one-article-one-id rule depends on whoever calls this.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * 来源数据：转换成本文章的ArticleInfo的JSON
     */
    public String getSourceData() {
        // Returns whatever string was last passed to setSourceData; nothing here parses or checks
        // it, so it may be null or not valid JSON.
        return sourceData;
    }

    public void setSourceData(String sourceData) {
        this.sourceData = sourceData;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public double getReadProgress() {
        return readProgress;
    }

    /**
     * No clamping is done: a value such as 1.5 or -0.2 is stored and returned unchanged.
     */
    public void setReadProgress(double readProgress) {
        this.readProgress = readProgress;
    }

    public void setSpeakerInfo(SpeakerInfo speakerInfo) {
        this.speakerInfo = speakerInfo;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    @Override
    public String toString() {
        // Only id, title, url and updateTime are printed, so the body text and JSON fields stay
        // out of log output.
        return "Article{id='" + id + "', title='" + title + "', url='" + url + "', updateTime="
                + updateTime + '}';
    }
}
