/* Stand-in for the maker's shared library (com.iflytek.ys): a JSON document as a tree of JsonNode. */
package com.iflytek.ys.core.util.json;

/**
 * JSON文档，根节点是最外层的对象
 */
public class JsonObject {
    final JsonNode root;

    public JsonObject() {
        this(new JsonNode(""));
    }

    JsonObject(JsonNode root) {
        this.root = root;
    }

    /**
     * 根节点，即最外层的对象
     */
    public JsonNode getRoot() {
        return root;
    }

    /**
     * 在最外层对象中新建名为name的节点并返回它
     */
    public JsonNode addNode(String name) {
        return root.addChild(name);
    }

    /**
     * 写成JSON文本
     */
    public String toJson() {
        return JsonSerializer.serialize(this);
    }
}
