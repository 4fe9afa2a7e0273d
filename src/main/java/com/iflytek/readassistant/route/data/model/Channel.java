/*
 * Describes one news channel or local city channel: its id, name, type, city code, initial letter
 * for grouping, and fixed and selected flags. The two views of a channel differ: equals and
 * hashCode use only the id, while toString spells out every field.
 */
package com.iflytek.readassistant.route.data.model;

import java.io.Serializable;

/**
 * 资讯频道（含本地城市频道）
 * <p>
 * 两个频道的id相同即为同一个频道。toString写出全部字段，可用来比较两个频道列表的内容是否相同。
 */
public class Channel implements Serializable {
    /**
     * 频道id
     */
    private String id;
    /**
     * 频道名（城市频道为城市名）
     */
    private String name;
    /**
     * 频道类型，本地频道为"local"
     */
    private String type;
    /**
     * 城市行政区划代码（本地频道）
     */
    private String adCode;
    /**
     * 城市名拼音首字母（城市列表分组）
     */
    private String firstLetter;
    /**
     * 是否固定频道（不能编辑、移除）
     */
    private boolean fixed;
    /**
     * 是否当前选中的频道
     */
    private boolean selected;

    /**
     * Leaves every field null or false, and this class has no setters to change them afterwards.
     */
    public Channel() {
    }

    /**
     * Sets only the id and name; the type, city code, letter and flags stay null or false.
     */
    public Channel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Channel)) {
            return false;
        }
        // Two channels with id "10" are equal even when their names differ or only one is
        // selected, so contains and indexOf find a channel whatever its state.
        String otherId = ((Channel) o).id;
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        // Writes all seven fields, so two lists whose channels share ids but differ in name or
        // selection give different text, even though the lists compare equal.
        return "Channel{id='" + id + "', name='" + name + "', type='" + type + "', adCode='" + adCode
                + "', firstLetter='" + firstLetter + "', fixed=" + fixed + ", selected=" + selected + '}';
    }
}
