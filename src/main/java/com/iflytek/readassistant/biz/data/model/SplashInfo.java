/*
 * Splash screen record built from a server ParagraphEntry through parse, or from stored JSON
 * through parseJson, and written back with toJson. The action field keeps raw JSON text, which
 * getActionUrl decodes into an ActionInfo on each call. isShowTime gates display by the start and
 * end times.
 */
package com.iflytek.readassistant.biz.data.model;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.generated.proto.ParagraphEntry;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.common.entities.ArticleImageInfo;
import com.iflytek.ys.core.util.json.JsonSerializable;
import com.iflytek.ys.core.util.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏图：图片、点击动作（JSON文本，如{"actionUrl":"协议地址"}）和显示时段（毫秒，0表示不限）
 */
public final class SplashInfo implements JsonSerializable {

    private String id;

    private ArticleImageInfo imageData;

    private String action;

    private long startTime;

    private long endTime;

    /**
     * 由服务端下发的段落数据生成，entry为null时返回null
     */
    public static SplashInfo parse(ParagraphEntry entry) {
        if (entry == null) {
            return null;
        }
        SplashInfo splashInfo = new SplashInfo();
        splashInfo.id = entry.id;
        // An empty image URL leaves imageData null rather than holding an empty address.
        if (!TextUtils.isEmpty(entry.imageUrl)) {
            splashInfo.imageData = new ArticleImageInfo();
            splashInfo.imageData.setUrl(entry.imageUrl);
        }
        splashInfo.action = entry.action;
        splashInfo.startTime = entry.startTime;
        splashInfo.endTime = entry.endTime;
        return splashInfo;
    }

    public String getId() {
        return id;
    }

    public ArticleImageInfo getImageData() {
        return imageData;
    }

    /**
     * 点击开屏图时打开的协议地址，没有时为null
     */
    public String getActionUrl() {
        // Decoded on every call, not cached; a null result from JsonUtils.fromJson gives a null
        // URL.
        ActionInfo actionInfo = JsonUtils.fromJson(action, ActionInfo.class);
        return actionInfo == null ? null : actionInfo.getActionUrl();
    }

    /**
     * 当前时间是否在显示时段内
     */
    public boolean isShowTime(long now) {
        // Start is inclusive and end is exclusive, and a value of 0 or less disables that bound.
        // With start 100 and end 200, now 150 shows and now 200 does not.
        return (startTime <= 0 || now >= startTime) && (endTime <= 0 || now < endTime);
    }

    @Override
    public void parseJson(JSONObject json) {
        id = json.optString("id", null);
        String url = json.optString("imageUrl", null);
        if (!TextUtils.isEmpty(url)) {
            imageData = new ArticleImageInfo();
            imageData.setUrl(url);
        }
        action = json.optString("action", null);
        // optLong gives 0 for a missing key, which isShowTime reads as no bound.
        startTime = json.optLong("startTime");
        endTime = json.optLong("endTime");
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        // org.json's put with a null value removes the key, so a missing image, id or action is
        // simply omitted.
        json.put("imageUrl", imageData == null ? null : imageData.getUrl());
        json.put("action", action);
        json.put("startTime", startTime);
        json.put("endTime", endTime);
        return json;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJson().toString();
    }

    @Override
    public String toString() {
        return "SplashInfo{id='" + id + "', imageData=" + imageData + ", action='" + action
                + "', startTime=" + startTime + ", endTime=" + endTime + "}";
    }
}
