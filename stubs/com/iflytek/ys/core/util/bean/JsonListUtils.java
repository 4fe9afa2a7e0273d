/* Stand-in for the maker's shared library (com.iflytek.ys): lists of beans to and from JSON array text. */
package com.iflytek.ys.core.util.bean;

import com.iflytek.ys.core.util.json.JsonUtils;

import org.json.JSONException;

import java.util.List;

/**
 * 对象列表与JSON数组文本的转换，单个对象的转换同JsonUtils
 */
public final class JsonListUtils {

    private JsonListUtils() {
    }

    /**
     * 解析JSON数组文本，文本不合法时返回空列表
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return JsonUtils.fromJsonArray(json, clazz);
    }

    /**
     * 写成JSON数组文本
     */
    public static String toJson(List<?> list) throws JSONException {
        return JsonUtils.toJsonArrayString(list);
    }
}
