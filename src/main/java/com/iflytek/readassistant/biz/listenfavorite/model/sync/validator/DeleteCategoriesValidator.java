/*
 * Validates category deletions. Each non-empty entry of categoryServerIds becomes a DocumentSet
 * whose id field is set to that value. The event is invalid when the array is missing or no entry
 * is usable.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 删除听单：参数{categoryServerIds:[...]}，上传只带id的听单
 */
final class DeleteCategoriesValidator implements EventValidator {

    @Override
    public ReqListenEventInfo validate(SyncEventItem event) {
        JSONObject params = EventParams.parse(event.getEventParams());
        JSONArray ids = params == null ? null : params.optJSONArray("categoryServerIds");
        if (ids == null) {
            return null;
        }
        ReqListenEventInfo info = new ReqListenEventInfo(event.getEventType(), event.getSyncTimestamp());
        // Counts the sets that were added, so ["", "x"] gives 1 and a valid event, while ["", ""]
        // gives null.
        int count = 0;
        for (int i = 0; i < ids.length(); i++) {
            String id = ids.optString(i, null);
            if (!TextUtils.isEmpty(id)) {
                DocumentSet set = new DocumentSet();
                set.setId(id);
                info.addCategory(set);
                count++;
            }
        }
        return count == 0 ? null : info;
    }
}
