/*
 * Describes one subscription source: name, display name, description, image, subscription state
 * and count, and search highlight fields. Identity rests on the id alone, so the subscribed flag
 * and the count can change through setters while the object stays equal to copies held in other
 * lists.
 */
package com.iflytek.readassistant.route.model.entity;

import java.io.Serializable;

/**
 * 订阅源（公众号、媒体）信息
 * <p>
 * 两个订阅源的id相同即为同一个订阅源。
 */
public class ArticleSourceInfo implements Serializable {
    /**
     * 订阅源id
     */
    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 显示名称
     */
    private String displayName;
    /**
     * 简介
     */
    private String description;
    /**
     * 头像地址
     */
    private String imageUrl;
    /**
     * 是否已订阅
     */
    private boolean subscribed;
    /**
     * 是否不允许订阅（取消）
     */
    private boolean subscribeDisabled;
    /**
     * 订阅人数
     */
    private int subscribeCount;
    /**
     * 原始名称，搜索结果中带有命中标记
     */
    private String originTitle;
    /**
     * 高亮后的名称（html）
     */
    private String highlightTitle;
    /**
     * 命中的关键字
     */
    private String highlightKeyword;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    /**
     * Changes only local state; equals and hashCode do not read this flag, so an object inside a
     * HashSet keeps its place.
     */
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isSubscribeDisabled() {
        return subscribeDisabled;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public void setSubscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public String getOriginTitle() {
        return originTitle;
    }

    public String getHighlightTitle() {
        return highlightTitle;
    }

    /**
     * Stores the given HTML as it is; nothing here derives it from originTitle or the keyword.
     */
    public void setHighlightTitle(String highlightTitle) {
        this.highlightTitle = highlightTitle;
    }

    public void setHighlightKeyword(String highlightKeyword) {
        this.highlightKeyword = highlightKeyword;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ArticleSourceInfo)) {
            return false;
        }
        // Compares ids: two sources with id "s1" are equal whatever their subscribed flags or
        // counts, and two sources with null ids are equal too.
        String otherId = ((ArticleSourceInfo) o).id;
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the id alone, using 0 when it is null.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        // Prints only the id, the name and the subscribed state.
        return "ArticleSourceInfo{id='" + id + "', name='" + name + "', subscribed=" + subscribed + '}';
    }
}
