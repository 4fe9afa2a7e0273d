/*
 * Keeps the played share of an item, from 0 to 1, and can restore it from a saved JSON string.
 */
package com.iflytek.readassistant.route.common.entities.subentities;

import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 播放进度信息
 */
public class ProgressInfo implements Serializable {
    private static final String TAG = "ProgressInfo";

    /**
     * 已播比例，0到1
     */
    private double progress;

    public double getProgress() {
        return progress;
    }

    /**
     * 从保存的json中读取进度；json为空或无法解析时进度不变
     *
     * @param json 形如{"progress":0.5}
     */
    public void parseJson(String json) {
        if (json == null || json.length() == 0) {
            return;
        }
        try {
            // optDouble falls back to the current value, so {"progress":0.5} sets 0.5, while {} or
            // a missing key leaves progress as it was.
            progress = new JSONObject(json).optDouble("progress", progress);
        } catch (JSONException e) {
            Logger.error(TAG, "parseJson()| error", e);
        }
    }

    @Override
    public String toString() {
        return "ProgressInfo{progress=" + progress + '}';
    }
}
