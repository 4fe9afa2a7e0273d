/*
 * Writes server-sent categories, items and events into local DocumentStorage for the full,
 * incremental and upload tasks. applyEvents dispatches each event by its type string to save,
 * delete, recategorize or reorder. Local items are found by id, falling back to server id.
 * FullUpdateTask also calls saveItem, saveCategory and applyCategory directly, and callers post
 * notifyChanged once after a batch.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventParser;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.share.api.DocumentStorage;
import com.iflytek.readassistant.biz.listenfavorite.model.share.event.ClearDbEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 把服务端下发的数据写入本地存储。直接写存储，不再产生同步事件
 */
final class SyncEventApplier {
    private static final String TAG = "SyncEventApplier";

    private SyncEventApplier() {
    }

    private static DocumentStorage storage() {
        return DocumentListController.getInstance().getStorage();
    }

    /**
     * 依次执行事件
     *
     * @return 事件中最大的数据版本，没有事件时为defaultVersion
     */
    static long applyEvents(List<SyncEventParser> events, long defaultVersion) {
        long version = defaultVersion;
        if (events == null) {
            return version;
        }
        for (SyncEventParser event : events) {
            Logger.d(TAG, "applyEvents() event = " + event);
            applyEvent(event);
            // A running maximum, so event order does not matter: default 5 with event versions 7
            // and 6 returns 7.
            version = Math.max(version, event.getVersion());
        }
        return version;
    }

    private static void applyEvent(SyncEventParser event) {
        String type = event.getEventType();
        // Unknown types fall through every branch and change nothing, though their version still
        // counts in applyEvents.
        if ("add_article".equals(type) || "modify_article_content".equals(type)) {
            for (DocumentItem item : event.getItems()) {
                saveItem(item);
                // The category comes from the item's own categoryId, and an empty one leaves the
                // item uncategorized.
                applyCategory(item.getId(), item.getCategoryId());
            }
        } else if ("delete_articles".equals(type)) {
            for (DocumentItem item : event.getItems()) {
                // Matches by local id or by server id. Items not found locally are skipped.
                DocumentItem local = findItem(item);
                if (local != null) {
                    storage().deleteItem(local);
                }
            }
        } else if ("add_category".equals(type) || "modify_category".equals(type)) {
            for (DocumentSet set : event.getCategories()) {
                saveCategory(set);
            }
        } else if ("delete_categories".equals(type)) {
            for (DocumentSet set : event.getCategories()) {
                // Category deletion uses the set id as sent, with no local lookup.
                storage().deleteCategory(set.getId());
            }
        } else if ("modify_articles_category".equals(type)) {
            for (DocumentItem item : event.getItems()) {
                DocumentItem local = findItem(item);
                if (local != null) {
                    applyCategory(local.getId(), item.getCategoryId());
                }
            }
        } else if ("sort_articles".equals(type)) {
            for (DocumentItem item : event.getItems()) {
                DocumentItem local = findItem(item);
                // Only a changed order is written. Equal orders cause no update and no version
                // increase.
                if (local != null && local.getOrder() != item.getOrder()) {
                    local.setOrder(item.getOrder());
                    local.setVersion(local.getVersion() + 1);
                    storage().updateItem(local);
                }
            }
        }
    }

    /**
     * 存入听单项：本地没有时插入，已有时更新服务端id；有正文时保存正文，没有正文（全量更新不带正文）时用本机保存过的正文
     */
    static void saveItem(DocumentItem item) {
        if (item == null || TextUtils.isEmpty(item.getId())) {
            return;
        }
        // Non-empty content is saved under the article id. Without it, content stored earlier on
        // this device is copied onto the article before the item is stored.
        if (item.getArticle() != null && !TextUtils.isEmpty(item.getArticle().getContent())) {
            ReadProgressManager.getInstance().saveContent(item.getArticleId(), item.getContent());
        } else if (item.getArticle() != null) {
            item.getArticle().setContent(ArticleConverter.getContent(item));
        }
        DocumentItem local = storage().getItem(item.getId());
        // A new item copies its server id into the cloud doc id, which findItemByServerId also
        // matches.
        if (local == null) {
            item.setCloudDocId(item.getServerId());
            storage().insertItem(item);
        } else if (!TextUtils.isEmpty(item.getServerId())
                && !item.getServerId().equals(local.getCloudDocId())) {
            // An existing item takes only a new, non-empty server id that differs from its cloud
            // doc id. Its other fields are left as stored.
            local.setServerId(item.getServerId());
            local.setCloudDocId(item.getServerId());
            storage().updateItem(local);
        }
    }

    /**
     * 存入听单：本地没有时插入，已有时更新名称等
     */
    static void saveCategory(DocumentSet set) {
        if (set == null || TextUtils.isEmpty(set.getId())) {
            return;
        }
        // Checking existence by id means a repeated delivery updates the category instead of
        // inserting it twice.
        if (storage().getCategoryById(set.getId()) == null) {
            storage().insertCategory(set);
        } else {
            storage().updateCategory(set);
        }
    }

    /**
     * 听单项归入categoryId（空为未分类）；本地没有这个听单时不变
     */
    static void applyCategory(String itemId, String categoryId) {
        // A null or empty category removes every category from the item.
        if (TextUtils.isEmpty(categoryId)) {
            storage().clearCategoriesOfItem(itemId);
            return;
        }
        DocumentSet set = storage().getCategoryById(categoryId);
        // A category not stored locally leaves the item's categories unchanged.
        if (set != null) {
            storage().setItemCategory(itemId, set);
        }
    }

    /**
     * 本地的听单项：按id，没有id时按服务端id
     */
    static DocumentItem findItem(DocumentItem item) {
        // Server events may carry only a server id, so the id lookup is skipped when the id is
        // empty.
        if (!TextUtils.isEmpty(item.getId())) {
            DocumentItem local = storage().getItem(item.getId());
            if (local != null) {
                return local;
            }
        }
        return findItemByServerId(item.getServerId());
    }

    static DocumentItem findItemByServerId(String serverId) {
        if (TextUtils.isEmpty(serverId)) {
            return null;
        }
        // Scans all local items and returns the first whose server id or cloud doc id matches.
        for (DocumentItem local : storage().getAllItems()) {
            if (serverId.equals(local.getServerId()) || serverId.equals(local.getCloudDocId())) {
                return local;
            }
        }
        return null;
    }

    /**
     * 通知界面重新读取听单
     */
    static void notifyChanged() {
        EventBusHelper.getBus(EventBusChannel.DOCUMENT_LIST).post(new ClearDbEvent());
    }
}
