/* Stand-in for the maker's shared library (com.iflytek.ys): writes a JsonObject as JSON text with gson's JsonWriter. */
package com.iflytek.ys.core.util.json;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON序列化。子节点按加入顺序写出，同名的子节点合为一个数组
 */
public final class JsonSerializer {

    private JsonSerializer() {
    }

    /**
     * 写成JSON文本，如{"request":{"cmd":"1006"}}；object为null时返回null
     */
    public static String serialize(JsonObject object) {
        if (object == null) {
            return null;
        }
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writer.setSerializeNulls(true);
        try {
            writeNode(writer, object.root);
            writer.close();
        } catch (IOException e) {
            // StringWriter不会抛出IO异常
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    private static void writeNode(JsonWriter writer, JsonNode node) throws IOException {
        if (node.hasValue) {
            writer.value(node.value);
            return;
        }
        Map<String, List<JsonNode>> groups = new LinkedHashMap<String, List<JsonNode>>();
        for (JsonNode child : node.children) {
            List<JsonNode> group = groups.get(child.name);
            if (group == null) {
                group = new ArrayList<JsonNode>();
                groups.put(child.name, group);
            }
            group.add(child);
        }
        writer.beginObject();
        for (Map.Entry<String, List<JsonNode>> entry : groups.entrySet()) {
            List<JsonNode> group = entry.getValue();
            writer.name(entry.getKey());
            if (group.size() == 1 && !group.get(0).inArray) {
                writeNode(writer, group.get(0));
            } else {
                writer.beginArray();
                for (JsonNode child : group) {
                    writeNode(writer, child);
                }
                writer.endArray();
            }
        }
        writer.endObject();
    }
}
