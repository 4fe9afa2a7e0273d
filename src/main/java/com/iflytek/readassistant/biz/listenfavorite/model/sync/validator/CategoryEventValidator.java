/*
 * Validates add and modify category events. It reads categoryId from the JSON params, loads that
 * category from local storage, and wraps it in an upload request with the event's type and
 * timestamp. Unparseable params, an empty id, or a category no longer stored make the event
 * invalid.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;

import org.json.JSONObject;

/**
 * 新增、修改听单：参数{categoryId}，上传本地的听单
 */
final class CategoryEventValidator implements EventValidator {

    @Override
    public ReqListenEventInfo validate(SyncEventItem event) {
        JSONObject params = EventParams.parse(event.getEventParams());
        String categoryId = params == null ? null : params.optString("categoryId", null);
        if (TextUtils.isEmpty(categoryId)) {
            return null;
        }
        DocumentSet set = EventParams.storage().getCategoryById(categoryId);
        if (set == null) {
            return null;
        }
        ReqListenEventInfo info = new ReqListenEventInfo(event.getEventType(), event.getSyncTimestamp());
        info.addCategory(set);
        return info;
    }
}
