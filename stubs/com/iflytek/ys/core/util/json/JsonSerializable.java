/* Stand-in for the maker's shared library (com.iflytek.ys): objects that read themselves from and write
 * themselves to org.json. */
package com.iflytek.ys.core.util.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可与JSON互相转换的对象，需有无参构造方法（JsonUtils按类解析时用它创建对象）
 */
public interface JsonSerializable {

    /**
     * 从JSON读入字段
     */
    void parseJson(JSONObject json);

    /**
     * 转为JSON对象
     */
    JSONObject toJson() throws JSONException;

    /**
     * 转为一行JSON文本
     */
    String toJsonString() throws JSONException;
}
