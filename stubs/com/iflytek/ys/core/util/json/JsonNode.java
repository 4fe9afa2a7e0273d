/* Stand-in for the maker's shared library (com.iflytek.ys): one node of the JSON document tree. */
package com.iflytek.ys.core.util.json;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON文档中的一个节点：有名字，或是一个文本值（叶子），或是一组子节点（对象）。
 * 同名的多个子节点写成数组
 */
public class JsonNode {
    final String name;
    final List<JsonNode> children = new ArrayList<JsonNode>();
    /** 是否为叶子（调用过setValue） */
    boolean hasValue;
    String value;
    /** 解析时是否来自数组，写出时仍写成数组 */
    boolean inArray;

    public JsonNode(String name) {
        this.name = name;
    }

    /**
     * 设置文本值，节点成为叶子；null写出为JSON的null
     */
    public void setValue(String value) {
        this.hasValue = true;
        this.value = value;
    }

    /**
     * 新建名为name的子节点并返回它
     */
    public JsonNode addChild(String name) {
        JsonNode child = new JsonNode(name);
        addChild(child);
        return child;
    }

    /**
     * 加入已有的子节点
     */
    public void addChild(JsonNode child) {
        children.add(child);
    }

    /**
     * 解析一段JSON对象文本，把它的各个成员加为本节点的子节点
     */
    public void addJson(String json) {
        JsonObject object = JsonParser.parse(json);
        if (object != null) {
            children.addAll(object.root.children);
        }
    }

    /**
     * 文本值，不是叶子或值为JSON的null时返回null
     */
    public String getValue() {
        return value;
    }

    /**
     * 名为name的子节点（数组的每个元素各是一个子节点），没有时返回空列表
     */
    public List<JsonNode> getChildren(String name) {
        List<JsonNode> result = new ArrayList<JsonNode>();
        for (JsonNode child : children) {
            if (child.name.equals(name)) {
                result.add(child);
            }
        }
        return result;
    }
}
