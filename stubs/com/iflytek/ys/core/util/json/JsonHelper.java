/* Stand-in for the maker's shared library (com.iflytek.ys): puts lists of objects into org.json objects. */
package com.iflytek.ys.core.util.json;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * JSON构建工具，对象的转换同JsonUtils
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    /**
     * 把列表作为JSON数组放入json的key项，列表为null时放入空数组
     */
    public static void putList(JSONObject json, String key, List<?> list) throws JSONException {
        json.put(key, JsonUtils.toJsonArray(list));
    }
}
