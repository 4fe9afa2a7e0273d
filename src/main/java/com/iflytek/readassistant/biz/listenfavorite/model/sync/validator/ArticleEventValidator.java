/*
 * Validates add-article and content-change events. It reads itemId from the JSON params, loads
 * that item from local storage, and wraps it in an upload request with the event's type and
 * timestamp. Unparseable params, an empty id, or an item no longer stored make the event invalid.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import org.json.JSONObject;

/**
 * 新增文章、修改文章正文：参数{itemId}，上传本地的整个听单项（含所在听单）
 */
final class ArticleEventValidator implements EventValidator {

    @Override
    public ReqListenEventInfo validate(SyncEventItem event) {
        JSONObject params = EventParams.parse(event.getEventParams());
        String itemId = params == null ? null : params.optString("itemId", null);
        if (TextUtils.isEmpty(itemId)) {
            return null;
        }
        DocumentItem item = EventParams.storage().getItem(itemId);
        if (item == null) {
            return null;
        }
        ReqListenEventInfo info = new ReqListenEventInfo(event.getEventType(), event.getSyncTimestamp());
        info.addItem(item);
        return info;
    }
}
