/*
 * Pairs one synced listen-list item with one category, both by server id. Each object holds a
 * single pair, filled through the setters and read back through the getters.
 */
package com.iflytek.readassistant.route.common.entities;

/**
 * 同步下来的听单项与分类的对应关系
 */
public class ListenRelationEntity {
    /**
     * 听单项服务端id
     */
    private String itemServerId;
    /**
     * 分类服务端id
     */
    private String categoryServerId;

    public String getItemServerId() {
        return itemServerId;
    }

    public String getCategoryServerId() {
        return categoryServerId;
    }

    public void setItemServerId(String itemServerId) {
        this.itemServerId = itemServerId;
    }

    public void setCategoryServerId(String categoryServerId) {
        this.categoryServerId = categoryServerId;
    }

    @Override
    public String toString() {
        // Both ids appear in the text, so a logged relation shows the whole pair.
        return "ListenRelationEntity{itemServerId='" + itemServerId + "', categoryServerId='"
                + categoryServerId + "'}";
    }
}
