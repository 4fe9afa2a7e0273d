/*
 * Shared helpers for the validators. parse turns the stored params string into a JSONObject,
 * logging and returning null when it is not a JSON object, so each validator treats null as an
 * invalid event. storage returns the document storage of the DocumentListController singleton.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.share.api.DocumentStorage;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验器公用的事件参数解析和本地存储
 */
final class EventParams {

    private EventParams() {
    }

    /**
     * @return 参数对象；不是JSON对象时为null
     */
    static JSONObject parse(String params) {
        if (params == null) {
            return null;
        }
        try {
            return new JSONObject(params);
        } catch (JSONException e) {
            Logger.d("EventValidator", "parse() params is not json: " + params);
            return null;
        }
    }

    static DocumentStorage storage() {
        return DocumentListController.getInstance().getStorage();
    }
}
