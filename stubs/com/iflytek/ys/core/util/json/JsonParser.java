/* Stand-in for the maker's shared library (com.iflytek.ys): reads JSON text into a JsonObject with gson's JsonReader. */
package com.iflytek.ys.core.util.json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;

/**
 * JSON解析。对象的成员成为子节点，数组的每个元素成为一个同名子节点，数字和布尔值以文本保存
 */
public final class JsonParser {

    private JsonParser() {
    }

    /**
     * 解析JSON文本。text为null或空白时返回null，不是合法JSON时抛出IllegalArgumentException
     */
    public static JsonObject parse(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        JsonReader reader = new JsonReader(new StringReader(text));
        try {
            JsonNode root = new JsonNode("");
            readValue(reader, root);
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new IllegalArgumentException("trailing content after JSON value");
            }
            return new JsonObject(root);
        } catch (IOException e) {
            throw new IllegalArgumentException("malformed JSON: " + e.getMessage(), e);
        } catch (IllegalStateException e) {
            throw new IllegalArgumentException("malformed JSON: " + e.getMessage(), e);
        }
    }

    /**
     * JSON对象文本转为clazz的对象，转换方式同JsonUtils.fromJson；文本为空或不合法时返回null
     */
    public static <T> T fromJson(String text, Class<T> clazz) {
        return JsonUtils.fromJson(text, clazz);
    }

    private static void readValue(JsonReader reader, JsonNode node) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                        readArray(reader, node, name);
                    } else {
                        JsonNode child = new JsonNode(name);
                        readValue(reader, child);
                        node.addChild(child);
                    }
                }
                reader.endObject();
                break;
            case BEGIN_ARRAY:
                readArray(reader, node, node.name);
                break;
            case BOOLEAN:
                node.setValue(String.valueOf(reader.nextBoolean()));
                break;
            case NULL:
                reader.nextNull();
                node.setValue(null);
                break;
            default:
                // 字符串和数字
                node.setValue(reader.nextString());
                break;
        }
    }

    private static void readArray(JsonReader reader, JsonNode parent, String name) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            JsonNode child = new JsonNode(name);
            child.inArray = true;
            readValue(reader, child);
            parent.addChild(child);
        }
        reader.endArray();
    }
}
