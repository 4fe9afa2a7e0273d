/*
 * Runs a full sync: execute sends the current client data version, and this task receives the
 * answer. onResult saves every category and then every item, resets each item to uncategorized,
 * and reapplies the server's relations. It maps server ids to local ids through a map built from
 * the items. It then stores the new version, posts a reload event and reports success to
 * SyncHelper. Results or errors that arrive after cancel are dropped.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetAllListenItemListener;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetAllListenItemSyncHelper;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenRelationEntity;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全量更新（8008）：取服务端全部听单、听单项和关联，合并到本地（本地独有、尚未上传的保留），
 * 服务端有的听单项按服务端的关联归类，并更新数据版本
 */
public final class FullUpdateTask extends SyncTask implements GetAllListenItemListener {
    private static final String TAG = "FullUpdateTask";

    @Override
    public void execute() {
        Logger.d(TAG, "execute()");
        new GetAllListenItemSyncHelper().sendRequest(SyncHelper.getClientDataVersion(), this);
    }

    @Override
    public void onResult(List categories, List items, List<ListenRelationEntity> relations, long version) {
        if (isCancelled()) {
            return;
        }
        // Categories are saved before items, so applyCategory below can find them by id.
        for (Object category : categories) {
            SyncEventApplier.saveCategory((DocumentSet) category);
        }
        Map<String, String> itemIdByServerId = new HashMap<>();
        for (Object object : items) {
            DocumentItem item = (DocumentItem) object;
            SyncEventApplier.saveItem(item);
            // Clearing first means an item that appears in no relation ends up uncategorized.
            SyncEventApplier.applyCategory(item.getId(), null);
            if (item.getServerId() != null) {
                itemIdByServerId.put(item.getServerId(), item.getId());
            }
        }
        for (ListenRelationEntity relation : relations) {
            if (relation == null) {
                continue;
            }
            // Relations name items by server id. A relation whose item is not in this response, or
            // has no server id, is skipped. A category missing from local storage leaves the item
            // unchanged.
            String itemId = itemIdByServerId.get(relation.getItemServerId());
            if (itemId != null) {
                SyncEventApplier.applyCategory(itemId, relation.getCategoryServerId());
            }
        }
        SyncHelper.setClientDataVersion(version);
        SyncEventApplier.notifyChanged();
        SyncHelper.notifyFullUpdateSuccess();
    }

    @Override
    public void onError(String errorCode) {
        Logger.d(TAG, "onError() errorCode = " + errorCode);
        if (!isCancelled()) {
            SyncHelper.notifyFullUpdateError(errorCode, null);
        }
    }
}
