/*
 * Converts between an activity JSON object and ActivityInfo. parse treats any text it cannot use
 * as no activity and returns null. toJson writes the same five keys, so its output can be read
 * back by parse.
 */
package com.iflytek.readassistant.biz.data.helper;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.entity.activity.ActivityInfo;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运营活动的JSON（键id、name、url、startTime、endTime）与ActivityInfo的转换
 */
public final class ActivityParser {
    private static final String TAG = "ActivityParser";

    private ActivityParser() {
    }

    /**
     * @return 活动；文本为空、解析失败或没有活动地址时为null
     */
    public static ActivityInfo parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            ActivityInfo info = new ActivityInfo();
            // The null fallback makes a missing id, name or url come out as null rather than an
            // empty string; missing times fall back to 0.
            info.id = object.optString("id", null);
            info.name = object.optString("name", null);
            info.url = object.optString("url", null);
            info.startTime = object.optLong("startTime", 0);
            info.endTime = object.optLong("endTime", 0);
            // An entry without a url counts as no activity: {"id":"a1","url":""} parses but yields
            // null.
            return TextUtils.isEmpty(info.url) ? null : info;
        } catch (JSONException e) {
            // Text that is not a JSON object, such as "[1]", throws in the constructor and lands
            // here.
            Logger.d(TAG, "parse()| not an activity: " + json);
            return null;
        }
    }

    /**
     * 转为parse可读的JSON文本
     */
    public static String toJson(ActivityInfo info) {
        JSONObject object = new JSONObject();
        try {
            // Putting a null value removes the key in org.json, so a null id, name or url is
            // absent from the text and is read back as null by parse.
            object.put("id", info.id);
            object.put("name", info.name);
            object.put("url", info.url);
            object.put("startTime", info.startTime);
            object.put("endTime", info.endTime);
        } catch (JSONException e) {
            Logger.d(TAG, "toJson()| " + e);
        }
        return object.toString();
    }
}
