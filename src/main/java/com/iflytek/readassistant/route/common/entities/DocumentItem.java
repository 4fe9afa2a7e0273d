/*
 * Serializable list entry that wraps an Article and adds list data: category, order, version,
 * server and cloud ids, progress and timestamps. Title, url, content and content url are read from
 * the wrapped article and are null when none is set, so changing the article changes what the item
 * reports. readProgress, updateTime and id are separate from the article's own fields, and nothing
 * here keeps them in step.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

/**
 * 听单（收藏、文档列表）中的一项：一篇文章及其在列表中的信息
 * <p>
 * 标题、地址、正文取自其中的文章。
 */
public class DocumentItem implements Serializable {
    /**
     * 列表项id，与文章键相同
     */
    private String id;
    /**
     * 文章
     */
    private Article article;
    /**
     * 文章来源类型
     */
    private ArticleSourceType sourceType;
    /**
     * 所属分类id
     */
    private String categoryId;
    /**
     * 服务端文章id
     */
    private String serverId;
    /**
     * 需要另外请求正文时使用的服务端id
     */
    private String extraServerId;
    /**
     * 云端文档id，未同步时为空
     */
    private String cloudDocId;
    /**
     * 原文地址
     */
    private String originUrl;
    /**
     * 扩展信息
     */
    private String extra;
    /**
     * 创建时间，毫秒
     */
    private long createTime;
    /**
     * 更新时间，毫秒
     */
    private long updateTime;
    /**
     * 已播比例，0到1
     */
    private double readProgress;
    /**
     * 在分类中的排列序号
     */
    private int order;
    /**
     * 版本，列表项每次修改后变化
     */
    private long version;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Stored as given, not taken from the article; keeping it equal to the article key is up
        // to the caller.
        this.id = id;
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    /**
     * 文章id，没有文章时为null
     */
    public String getArticleId() {
        // Distinct from getId: this reads the wrapped article's id, and the two differ if only one
        // of them was updated.
        return article != null ? article.getId() : null;
    }

    public String getTitle() {
        // Null-safe delegation: an item with no article yields null here instead of throwing.
        return article != null ? article.getTitle() : null;
    }

    public String getUrl() {
        return article != null ? article.getUrl() : null;
    }

    public String getContent() {
        return article != null ? article.getContent() : null;
    }

    public String getContentUrl() {
        return article != null ? article.getContentUrl() : null;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public ArticleSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(ArticleSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getExtraServerId() {
        return extraServerId;
    }

    public void setExtraServerId(String extraServerId) {
        // Kept beside serverId and used when the body must be requested separately; the two are
        // independent and may hold different ids.
        this.extraServerId = extraServerId;
    }

    public String getCloudDocId() {
        return cloudDocId;
    }

    public void setCloudDocId(String cloudDocId) {
        this.cloudDocId = cloudDocId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * 更新（加入列表）时间，毫秒
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public double getReadProgress() {
        return readProgress;
    }

    public void setReadProgress(double readProgress) {
        // This value is independent of the article's readProgress; setting one does not update the
        // other.
        this.readProgress = readProgress;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        // No uniqueness or range check is made, so two items in one category can share a position.
        this.order = order;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        // Set only by callers; the other setters do not change it, so changing the item without
        // calling this leaves the version as it was.
        this.version = version;
    }

    @Override
    public String toString() {
        // Nests the article's toString, which adds its id, title, url and update time to the line.
        return "DocumentItem{id='" + id + "', sourceType=" + sourceType + ", serverId='" + serverId
                + "', cloudDocId='" + cloudDocId + "', article=" + article + '}';
    }
}
