/*
 * Parses a server JSON array of user voices into SpeakerItem entries. Each entry wraps a
 * SpeakerInfo filled from the object's fields plus fixed playback settings.
 */
package com.iflytek.readassistant.biz.data.utils;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.entities.SpeakerItem;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户音源的解析：服务端返回的JSON数组，每项为
 * {"id","voiceName","nickName","description","engineType","iconUrl","auditionUrl","auditionText"}
 */
public final class UserVoiceParser {

    private static final String TAG = "UserVoiceParser";

    private UserVoiceParser() {
    }

    /**
     * @return 音源列表，没有或无法解析时为空列表；缺少id或名称的项被跳过
     */
    public static List<SpeakerItem> parse(String json) {
        // The list is created first, so every path, including empty input and bad JSON, returns a
        // non-null list.
        List<SpeakerItem> items = new ArrayList<SpeakerItem>();
        if (TextUtils.isEmpty(json)) {
            return items;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                // optString returns an empty string for a missing key. Entries without id or
                // voiceName, and non-object entries, are skipped instead of failing the whole
                // parse.
                if (object == null || TextUtils.isEmpty(object.optString("id"))
                        || TextUtils.isEmpty(object.optString("voiceName"))) {
                    continue;
                }
                SpeakerInfo info = new SpeakerInfo();
                info.setId(object.optString("id"));
                info.setVoiceName(object.optString("voiceName"));
                // A missing nickName falls back to voiceName.
                info.setNickName(object.optString("nickName", object.optString("voiceName")));
                info.setDescription(object.optString("description"));
                // engineType defaults to "x" when absent.
                info.setEngineType(object.optString("engineType", "x"));
                // Every parsed voice gets cloud synthesis and 50 for speed, pitch and volume;
                // volume is set as text.
                info.setSynthesisMode("cloud");
                info.setSpeed(50);
                info.setPitch(50);
                info.setVolume("50");
                info.setIconUrl(object.optString("iconUrl"));
                info.setAuditionUrl(object.optString("auditionUrl"));
                info.setAuditionText(object.optString("auditionText"));
                SpeakerItem item = new SpeakerItem();
                item.setSpeakerInfo(info);
                item.setState(0);
                items.add(item);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "parse() not a json array", e);
        }
        return items;
    }
}
