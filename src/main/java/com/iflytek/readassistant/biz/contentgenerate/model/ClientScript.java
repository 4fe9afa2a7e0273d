/*
 * Client script sent by the server. parse reads id, url and code with opt getters, so missing
 * fields become 0 or null instead of errors. ClientUrlResolver loads url and evaluates code, and
 * ClientResolveCallback reports id in its upload.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端解析脚本：在url页面中执行code，code的结果为文章JSON（title、content）
 */
public final class ClientScript {
    private long id;
    private String url;
    private String code;

    /**
     * 由JSON {"id":脚本id,"url":页面地址,"code":脚本}生成
     *
     * @return 脚本；不是JSON对象时为null
     */
    public static ClientScript parse(String json) {
        // Null or empty input returns null without a log; text that is not valid JSON is logged
        // and also returns null.
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            ClientScript script = new ClientScript();
            script.id = object.optLong("id");
            script.url = object.optString("url", null);
            script.code = object.optString("code", null);
            return script;
        } catch (JSONException e) {
            Logger.d("ClientScript", "parse() not json: " + json);
            return null;
        }
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }
}
