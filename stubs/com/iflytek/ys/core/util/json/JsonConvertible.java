/* Stand-in for the maker's shared library (com.iflytek.ys): objects that convert to and from org.json. */
package com.iflytek.ys.core.util.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可与JSON互相转换的对象
 */
public interface JsonConvertible {

    /**
     * 从JSON读入字段
     */
    void fromJson(JSONObject json);

    /**
     * 转为JSON对象
     */
    JSONObject toJson();

    /**
     * 转为一行JSON文本
     */
    String toJsonString() throws JSONException;
}
