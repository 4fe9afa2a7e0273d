/*
 * Holds one replacement rule: the text to find and the text to put in its place. Rules come from
 * the protobuf AnnotationItem through fromProto and round-trip through JSON with parseJson and
 * toJson, so the manager can save and reload the list.
 */
package com.iflytek.readassistant.biz.polyphony.config;

import com.iflytek.readassistant.dependency.generated.proto.AnnotationItem;
import com.iflytek.ys.core.util.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PolyphonyConfigParam implements JsonSerializable {
    private String key; // 多音字文本
    private String value; // 替换后的文本

    /**
     * Returns null for a null item, so callers must filter nulls out, as
     * PolyphonyResponseConverter does.
     */
    public static PolyphonyConfigParam fromProto(AnnotationItem item){
        PolyphonyConfigParam param = null;
        if (item != null) {
            param = new PolyphonyConfigParam();
            param.key = item.key;
            param.value = item.value;
        }
        return param;
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public final void parseJson(JSONObject json) {
        if (json != null) {
            key = json.optString("key");
            value = json.optString("value");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("key", key);
        jsonObject.put("value", value);
        return jsonObject;
    }

    @Override
    public final String toJsonString() throws JSONException {
        return toJson().toString();
    }

    @Override
    public String toString() {
        return "PolyphonyConfigParam{" +
                "mKey='" + key + '\'' +
                ", mValue='" + value + '\'' +
                '}';
    }
}
