/*
 * Validates article deletions. Each non-empty entry of itemServerIds becomes a DocumentItem that
 * holds only that server id, with no local lookup. The event is invalid when the array is missing
 * or no usable id remains.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 删除文章：参数{itemServerIds:[...]}，上传只带服务端id的听单项
 */
final class DeleteArticlesValidator implements EventValidator {

    @Override
    public ReqListenEventInfo validate(SyncEventItem event) {
        JSONObject params = EventParams.parse(event.getEventParams());
        JSONArray ids = params == null ? null : params.optJSONArray("itemServerIds");
        if (ids == null) {
            return null;
        }
        ReqListenEventInfo info = new ReqListenEventInfo(event.getEventType(), event.getSyncTimestamp());
        for (int i = 0; i < ids.length(); i++) {
            // A missing entry yields null, and null or empty entries are skipped. For example,
            // ["a", ""] adds one item.
            String serverId = ids.optString(i, null);
            if (!TextUtils.isEmpty(serverId)) {
                DocumentItem item = new DocumentItem();
                item.setServerId(serverId);
                info.addItem(item);
            }
        }
        return info.getItems().isEmpty() ? null : info;
    }
}
