/*
 * Mutable Serializable bean for a document set, read and written through plain getters and
 * setters. Only the selection flag is excluded from serialization.
 */
package com.iflytek.readassistant.biz.data.entities;

import java.io.Serializable;

/**
 * 听单（文章分类）
 * <p>
 * id同时是云端的分类id；“全部文章”“未分类”两个固定分类只在界面上使用，不存入数据库
 */
public class DocumentSet implements Serializable {
    /**
     * 听单id
     */
    private String id;
    /**
     * 听单名称
     */
    private String name;
    /**
     * 描述
     */
    private String description;
    /**
     * 封面地址
     */
    private String coverUrl;
    /**
     * 创建时间，毫秒
     */
    private long createTime;
    /**
     * 最近一次同步的时间，毫秒
     */
    private long syncTime;
    /**
     * 是否在选择列表中被选中，只用于界面
     */
    private transient boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    /**
     * selected is transient, so Java serialization and Gson both drop it, and a deserialized set
     * starts unselected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Only id, name and createTime are printed; description, cover URL, sync time and
        // selection are left out.
        return "DocumentSet{id='" + id + "', name='" + name + "', createTime=" + createTime + '}';
    }
}
