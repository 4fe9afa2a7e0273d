/*
 * Read-only description of a topic column: id, type, title, description, image, update time in
 * milliseconds, view count and listen count, all exposed through getters only.
 */
package com.iflytek.readassistant.route.model.entity.column;

import java.io.Serializable;

/**
 * 栏目专题（热点专题）信息
 */
public class ColumnInfoSource implements Serializable {
    /**
     * 专题id
     */
    private String id;
    /**
     * 专题类型，"1"为按更新时间展示的专题
     */
    private String type;
    /**
     * 标题
     */
    private String title;
    /**
     * 简介
     */
    private String description;
    /**
     * 图片地址
     */
    private String imageUrl;
    /**
     * 更新时间，毫秒
     */
    private long updateTime;
    /**
     * 浏览人数
     */
    private int viewCount;
    /**
     * 收听次数
     */
    private int listenCount;

    public String getId() {
        return id;
    }

    public String getType() {
        // Returns the raw type string. By the field's rule "1" marks a topic shown by update time,
        // so compare it with equals, not ==.
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getUpdateTime() {
        // In milliseconds, so it can be passed straight to new Date or compared with
        // System.currentTimeMillis.
        return updateTime;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getListenCount() {
        return listenCount;
    }

    @Override
    public String toString() {
        // Prints only the id, the type and the title.
        return "ColumnInfoSource{id='" + id + "', type='" + type + "', title='" + title + "'}";
    }
}
