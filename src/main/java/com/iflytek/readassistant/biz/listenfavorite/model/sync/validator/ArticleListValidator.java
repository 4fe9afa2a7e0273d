/*
 * Validates bulk category-change and sort events. Each articleItems entry with a non-empty itemId
 * becomes a bare DocumentItem carrying its id, server id, the shared categoryId and its order,
 * with no local lookup. Entries without an itemId are skipped. The event is invalid when
 * articleItems is missing or no entry survives.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 批量修改文章分类、文章排序：参数{articleItems:[{itemId, itemServerId, order}], categoryId}，
 * 上传带id、服务端id、新听单（修改分类时，空为未分类）和序号（排序时）的听单项
 */
final class ArticleListValidator implements EventValidator {

    @Override
    public ReqListenEventInfo validate(SyncEventItem event) {
        JSONObject params = EventParams.parse(event.getEventParams());
        JSONArray articleItems = params == null ? null : params.optJSONArray("articleItems");
        if (articleItems == null) {
            return null;
        }
        // One categoryId applies to the whole batch, and it is null when absent.
        String categoryId = params.optString("categoryId", null);
        ReqListenEventInfo info = new ReqListenEventInfo(event.getEventType(), event.getSyncTimestamp());
        for (int i = 0; i < articleItems.length(); i++) {
            JSONObject articleItem = articleItems.optJSONObject(i);
            String itemId = articleItem == null ? null : articleItem.optString("itemId", null);
            if (TextUtils.isEmpty(itemId)) {
                continue;
            }
            DocumentItem item = new DocumentItem();
            item.setId(itemId);
            item.setServerId(articleItem.optString("itemServerId", null));
            item.setCategoryId(categoryId);
            // optInt gives 0 when order is missing, as in category-change params, so such items
            // carry order 0.
            item.setOrder(articleItem.optInt("order"));
            info.addItem(item);
        }
        return info.getItems().isEmpty() ? null : info;
    }
}
