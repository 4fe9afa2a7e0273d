/*
 * Describes one column: id, type, title, description, image, intro audio address, listen count and
 * labels. Most fields have setters; the type, the intro audio and the labels are read-only here.
 */
package com.iflytek.readassistant.route.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目信息
 */
public class ColumnInfo implements Serializable {
    /**
     * 栏目id
     */
    private String columnId;
    /**
     * 栏目类型，见ColumnTypes
     */
    private String columnType;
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
     * 栏目介绍音频地址
     */
    private String introAudioUrl;
    /**
     * 收听次数
     */
    private int listenCount;
    /**
     * 标签，第一个为角标类型
     */
    private List<String> labels;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnType() {
        return columnType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIntroAudioUrl() {
        return introAudioUrl;
    }

    public int getListenCount() {
        return listenCount;
    }

    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    public List<String> getLabels() {
        // Returns the stored list itself, which may be null. By the field's rule its first element
        // is the corner badge type, so an empty list carries no badge type.
        return labels;
    }

    @Override
    public String toString() {
        // Prints only the id, the type and the title.
        return "ColumnInfo{columnId='" + columnId + "', columnType='" + columnType + "', title='"
                + title + "'}";
    }
}
