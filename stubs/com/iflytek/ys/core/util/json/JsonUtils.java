/* Stand-in for the maker's shared library (com.iflytek.ys): JSON text helpers on org.json, with gson for plain
 * beans. */
package com.iflytek.ys.core.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON工具。对象与JSON的转换：JsonSerializable用parseJson/toJson，JsonConvertible用fromJson/toJson，
 * 其他对象按字段由gson转换。取值方法在文本不合法或没有该项时返回null（或给定的默认值），不抛出异常
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /**
     * JSON对象文本转为clazz的对象，文本为空或不合法时返回null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return fromJsonObject(new JSONObject(json), clazz);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * JSON数组文本转为clazz对象的列表，文本为空或不合法时返回空列表，不能转换的元素跳过
     */
    public static <T> List<T> fromJsonArray(String json, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        if (json == null || json.trim().length() == 0) {
            return list;
        }
        try {
            addAll(list, new JSONArray(json), clazz);
        } catch (JSONException e) {
            list.clear();
        }
        return list;
    }

    /**
     * 对象列表写成JSON数组文本，null写为"[]"
     */
    public static String toJsonArrayString(List<?> list) throws JSONException {
        return toJsonArray(list).toString();
    }

    /**
     * 对象列表转为JSON数组，null转为空数组
     */
    static JSONArray toJsonArray(List<?> list) throws JSONException {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (Object item : list) {
                array.put(toJsonValue(item));
            }
        }
        return array;
    }

    /**
     * JSON对象文本中key项的字符串值
     */
    public static String getString(String json, String key) {
        JSONObject object = parseObject(json);
        if (object == null || !object.has(key) || object.isNull(key)) {
            return null;
        }
        return object.optString(key);
    }

    /**
     * JSON对象文本中key项的布尔值（true/false或"true"/"false"），没有或不是布尔值时为defValue
     */
    public static boolean getBoolean(String json, String key, boolean defValue) {
        JSONObject object = parseObject(json);
        return object == null ? defValue : object.optBoolean(key, defValue);
    }

    /**
     * 节点下第一个名为key的子节点的文本值
     */
    public static String getString(JsonNode node, String key) {
        if (node == null) {
            return null;
        }
        List<JsonNode> children = node.getChildren(key);
        return children.isEmpty() ? null : children.get(0).getValue();
    }

    /**
     * JSON对象中key项（数组）转为clazz对象的列表，没有该项时返回空列表
     */
    public static <T> List<T> getList(JSONObject json, String key, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        JSONArray array = json == null ? null : json.optJSONArray(key);
        if (array != null) {
            try {
                addAll(list, array, clazz);
            } catch (JSONException e) {
                list.clear();
            }
        }
        return list;
    }

    private static JSONObject parseObject(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    private static <T> void addAll(List<T> list, JSONArray array, Class<T> clazz) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            Object element = array.get(i);
            T item;
            if (element instanceof JSONObject) {
                item = fromJsonObject((JSONObject) element, clazz);
            } else if (clazz.isInstance(element)) {
                item = clazz.cast(element);
            } else if (clazz == String.class && element != JSONObject.NULL) {
                item = clazz.cast(String.valueOf(element));
            } else {
                item = null;
            }
            if (item != null) {
                list.add(item);
            }
        }
    }

    /**
     * JSON对象转为clazz的对象，不能转换时返回null
     */
    static <T> T fromJsonObject(JSONObject json, Class<T> clazz) {
        try {
            if (JsonSerializable.class.isAssignableFrom(clazz)) {
                T item = clazz.newInstance();
                ((JsonSerializable) item).parseJson(json);
                return item;
            }
            if (JsonConvertible.class.isAssignableFrom(clazz)) {
                T item = clazz.newInstance();
                ((JsonConvertible) item).fromJson(json);
                return item;
            }
            return GSON.fromJson(json.toString(), clazz);
        } catch (InstantiationException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * 对象转为可放入org.json的值：JSONObject、JSONArray、字符串、数字、布尔值或JSONObject.NULL
     */
    static Object toJsonValue(Object item) throws JSONException {
        if (item == null) {
            return JSONObject.NULL;
        }
        if (item instanceof JsonSerializable) {
            return ((JsonSerializable) item).toJson();
        }
        if (item instanceof JsonConvertible) {
            return ((JsonConvertible) item).toJson();
        }
        if (item instanceof String || item instanceof Number || item instanceof Boolean
                || item instanceof JSONObject || item instanceof JSONArray) {
            return item;
        }
        return new JSONTokener(GSON.toJson(item)).nextValue();
    }
}
