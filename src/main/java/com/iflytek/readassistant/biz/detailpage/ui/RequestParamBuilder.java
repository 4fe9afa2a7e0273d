/*
 * Wraps one JSONObject. put adds a pair and returns the builder for chaining, turning any
 * Collection into a JSONArray. buildString serializes the object, and buildObject returns the same
 * live object so it can be nested as another value.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/**
 * 拼接交给网页（或请求）的JSON参数：create().put(k, v).buildString()；值为null的项不写入，集合写成JSON数组
 */
public final class RequestParamBuilder {
    private final JSONObject json = new JSONObject();

    private RequestParamBuilder() {
    }

    public static RequestParamBuilder create() {
        return new RequestParamBuilder();
    }

    public RequestParamBuilder put(String key, Object value) {
        try {
            // A list of "a" and "b" under "ids" becomes "ids":["a","b"]. With org.json, a null
            // value removes the key instead of writing it.
            json.put(key, value instanceof Collection ? new JSONArray((Collection<?>) value) : value);
        } catch (JSONException e) {
            Logger.error("RequestParamBuilder", "put()| key= " + key, e);
        }
        return this;
    }

    /**
     * @return JSON文本，如{"userId":"u1"}
     */
    public String buildString() {
        return json.toString();
    }

    /**
     * @return JSON对象，可作为另一个参数的值嵌套写入
     */
    public Object buildObject() {
        // Returns the live object, so later put calls change it too.
        return json;
    }
}
