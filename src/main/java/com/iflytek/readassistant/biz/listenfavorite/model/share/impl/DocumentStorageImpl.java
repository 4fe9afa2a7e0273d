/*
 * Stores listen items, listen lists and their links in three tables, reached through
 * DataHelperProvider helpers that are fetched on every call. Item reads fill in a categoryId from
 * the item's first link and are sorted by ORDER_DESC; new items get the next order above the
 * current maximum. Deleting an item or a list also removes its links, while links pointing at a
 * missing list or item are skipped on read. Null ids or arguments make writes return without doing
 * anything.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.share.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.cache.helper.DataHelperProvider;
import com.iflytek.readassistant.biz.data.cache.helper.DocumentDbHelper;
import com.iflytek.readassistant.biz.data.cache.helper.DocumentSetDbHelper;
import com.iflytek.readassistant.biz.data.cache.helper.DocumentSetItemDbHelper;
import com.iflytek.readassistant.biz.data.db.DbOpenHelper;
import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.entity.DocumentSetItem;
import com.iflytek.readassistant.biz.listenfavorite.model.share.ReloadCallback;
import com.iflytek.readassistant.biz.listenfavorite.model.share.api.DocumentStorage;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * 听单存储的SQLite实现：听单项表、听单表和关联表。
 * 听单项按序号从大到小排列（新加入的在前）
 */
public class DocumentStorageImpl implements DocumentStorage {
    private static final String TAG = "DocumentStorageImpl";

    /**
     * Higher order comes first, and equal orders fall back to the later updateTime first. Orders 5
     * and 3 put 5 first; two items with order 4 and update times 100 and 200 put 200 first.
     */
    private static final Comparator<DocumentItem> ORDER_DESC = new Comparator<DocumentItem>() {
        @Override
        public int compare(DocumentItem lhs, DocumentItem rhs) {
            if (lhs.getOrder() != rhs.getOrder()) {
                return lhs.getOrder() > rhs.getOrder() ? -1 : 1;
            }
            return Long.compare(rhs.getUpdateTime(), lhs.getUpdateTime());
        }
    };

    private final Context context;

    public DocumentStorageImpl() {
        // Taken once from ReadAssistantApp and reused for every helper lookup.
        context = ReadAssistantApp.getAppContext();
    }

    /**
     * Looked up on each call rather than cached, so every operation uses whatever helper
     * DataHelperProvider returns at that moment.
     */
    private DocumentDbHelper items() {
        return DataHelperProvider.getDocumentDbHelper(context);
    }

    private DocumentSetDbHelper sets() {
        return DataHelperProvider.getDocumentSetDbHelper(context);
    }

    private DocumentSetItemDbHelper relations() {
        return DataHelperProvider.getDocumentSetItemDbHelper(context);
    }

    @Override
    public void load(ReloadCallback callback) {
        boolean success;
        try {
            // 打开数据库，必要时建表或升级
            DbOpenHelper.getInstance(context).database();
            success = true;
        } catch (RuntimeException e) {
            Logger.error(TAG, "load() open database failed", e);
            success = false;
        }
        // A null callback is allowed; the load then only opens the database.
        if (callback != null) {
            callback.onLoaded(success);
        }
    }

    @Override
    public boolean hasItems() {
        return items().count() > 0;
    }

    // ---------------- 听单项 ----------------

    @Override
    public void insertItem(DocumentItem item) {
        // Items without an id are dropped silently.
        if (item == null || item.getId() == null) {
            return;
        }
        // An order of 0 or below means unset, so the item gets one above the highest stored order.
        // A stored maximum of 7 gives 8 and an empty table gives 1, which puts the new item first
        // under ORDER_DESC.
        if (item.getOrder() <= 0) {
            item.setOrder(maxOrder() + 1);
        }
        // Unset versions start at 1.
        if (item.getVersion() <= 0) {
            item.setVersion(1);
        }
        items().insert(item);
    }

    @Override
    public void updateItem(DocumentItem item) {
        if (item == null || item.getId() == null) {
            return;
        }
        items().update(item);
    }

    @Override
    public void deleteItem(DocumentItem item) {
        if (item != null) {
            deleteItemById(item.getId());
        }
    }

    @Override
    public void deleteItemById(String id) {
        if (id == null) {
            return;
        }
        items().delete(id);
        // The item row goes first, then every link naming it, so no list keeps pointing at the
        // deleted item.
        relations().deleteByDocument(id);
    }

    @Override
    public void deleteItems(List<DocumentItem> list) {
        if (list == null) {
            return;
        }
        SQLiteDatabase db = DbOpenHelper.getInstance(context).database();
        // All deletions run inside one transaction on the database from DbOpenHelper.
        // endTransaction in finally always ends it, and without setTransactionSuccessful (when the
        // loop throws) SQLite rolls it back.
        db.beginTransaction();
        try {
            for (DocumentItem item : list) {
                // deleteItem skips null entries.
                deleteItem(item);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void clearItems() {
        items().deleteAll();
        // All links are cleared too, so lists remain but become empty.
        relations().deleteAll();
    }

    @Override
    public DocumentItem getItem(String id) {
        DocumentItem item = items().queryById(id);
        // fillCategory accepts null, so a null result from queryById is returned as is.
        fillCategory(item);
        return item;
    }

    @Override
    public List<DocumentItem> getItems() {
        // Same as getAllItems; both return every item, whether or not it is in a list.
        return getAllItems();
    }

    @Override
    public List<DocumentItem> getAllItems() {
        List<DocumentItem> list = items().queryAll();
        // Each item costs one extra link query to set its categoryId before sorting.
        for (DocumentItem item : list) {
            fillCategory(item);
        }
        Collections.sort(list, ORDER_DESC);
        return list;
    }

    @Override
    public List<DocumentItem> getUncategorizedItems() {
        Set<String> categorized = new HashSet<>();
        // Collects every item id that has at least one link, even one to a list that no longer
        // exists, and keeps only the items outside that set.
        for (DocumentSetItem relation : relations().queryAll()) {
            categorized.add(relation.getDocumentId());
        }
        List<DocumentItem> list = new ArrayList<>();
        for (DocumentItem item : getAllItems()) {
            if (!categorized.contains(item.getId())) {
                list.add(item);
            }
        }
        return list;
    }

    // ---------------- 听单 ----------------

    @Override
    public void insertCategory(DocumentSet set) {
        if (set == null || set.getId() == null) {
            return;
        }
        // Lists without an id are ignored.
        sets().insert(set);
    }

    @Override
    public void insertCategories(List<DocumentSet> list) {
        if (list == null) {
            return;
        }
        for (DocumentSet set : list) {
            // Each entry goes through insertCategory, so null entries or entries without an id are
            // skipped one by one.
            insertCategory(set);
        }
    }

    @Override
    public void updateCategory(DocumentSet set) {
        if (set == null || set.getId() == null) {
            return;
        }
        sets().update(set);
    }

    @Override
    public void deleteCategory(String categoryId) {
        if (categoryId == null) {
            return;
        }
        sets().delete(categoryId);
        // Only links are removed; the items themselves stay.
        relations().deleteBySet(categoryId);
    }

    @Override
    public void clearCategories() {
        sets().deleteAll();
        // Items stay, now in no list.
        relations().deleteAll();
    }

    @Override
    public DocumentSet getCategoryById(String categoryId) {
        return sets().queryById(categoryId);
    }

    @Override
    public DocumentSet queryCategory(String categoryId) {
        // Same lookup as getCategoryById.
        return sets().queryById(categoryId);
    }

    @Override
    public List<DocumentSet> getAllCategories() {
        return sets().queryAll();
    }

    // ---------------- 关联 ----------------

    @Override
    public List<DocumentSet> getCategoriesOfItem(String itemId) {
        List<DocumentSet> list = new ArrayList<>();
        if (itemId == null) {
            return list;
        }
        for (DocumentSetItem relation : relations().queryByDocument(itemId)) {
            // Links whose list was deleted are skipped, so the result can be shorter than the
            // number of links.
            DocumentSet set = sets().queryById(relation.getDocumentSetId());
            if (set != null) {
                list.add(set);
            }
        }
        return list;
    }

    @Override
    public List<DocumentItem> getItemsOfCategory(DocumentSet set) {
        return set == null ? new ArrayList<DocumentItem>() : getItemsByCategoryId(set.getId());
    }

    @Override
    public List<DocumentItem> getItemsByCategoryId(String categoryId) {
        List<DocumentItem> list = new ArrayList<>();
        if (categoryId == null) {
            return list;
        }
        for (DocumentSetItem relation : relations().queryBySet(categoryId)) {
            DocumentItem item = items().queryById(relation.getDocumentId());
            if (item != null) {
                // categoryId is set to the requested list rather than the first-link value
                // fillCategory would give, since an item may belong to several lists.
                item.setCategoryId(categoryId);
                list.add(item);
            }
        }
        Collections.sort(list, ORDER_DESC);
        return list;
    }

    @Override
    public void addItemToCategory(String itemId, DocumentSet set) {
        if (itemId == null || set == null || set.getId() == null) {
            return;
        }
        // Returns early when the item already links to this list, so repeated calls never add
        // duplicate links.
        for (DocumentSetItem relation : relations().queryByDocument(itemId)) {
            if (set.getId().equals(relation.getDocumentSetId())) {
                return;
            }
        }
        DocumentSetItem relation = new DocumentSetItem();
        // Each link gets a random UUID as its own id.
        relation.setId(UUID.randomUUID().toString());
        relation.setDocumentSetId(set.getId());
        relation.setDocumentId(itemId);
        // The new link goes after the list's current last one: a maxOrder of 3 gives order 4.
        relation.setOrder(relations().maxOrder(set.getId()) + 1);
        relations().insert(relation);
    }

    @Override
    public void addItemToCategoryById(String itemId, String categoryId) {
        // A null lookup result makes addItemToCategory return without adding anything.
        addItemToCategory(itemId, sets().queryById(categoryId));
    }

    @Override
    public void addItemsToCategory(List<DocumentItem> list, DocumentSet set) {
        if (list == null) {
            return;
        }
        for (DocumentItem item : list) {
            if (item != null) {
                addItemToCategory(item.getId(), set);
            }
        }
    }

    @Override
    public void addItemToCategories(String itemId, List<DocumentSet> list) {
        if (list == null) {
            return;
        }
        for (DocumentSet set : list) {
            addItemToCategory(itemId, set);
        }
    }

    @Override
    public void setItemCategory(String itemId, DocumentSet set) {
        // Links are cleared before adding, so passing a null set leaves the item in no list at
        // all.
        clearCategoriesOfItem(itemId);
        addItemToCategory(itemId, set);
    }

    @Override
    public void removeItemFromCategory(String itemId, String categoryId) {
        if (itemId == null || categoryId == null) {
            return;
        }
        // Removes only the link for this pair; the item and list rows stay.
        relations().delete(categoryId, itemId);
    }

    @Override
    public void clearCategoriesOfItem(String itemId) {
        if (itemId == null) {
            return;
        }
        relations().deleteByDocument(itemId);
    }

    /**
     * 听单项的categoryId取它所在的第一个听单
     */
    private void fillCategory(DocumentItem item) {
        if (item == null) {
            return;
        }
        List<DocumentSetItem> list = relations().queryByDocument(item.getId());
        // Which link counts as first depends on the order queryByDocument returns; an item with no
        // links gets null.
        item.setCategoryId(list.isEmpty() ? null : list.get(0).getDocumentSetId());
    }

    private int maxOrder() {
        // Starting at 0 means an empty table gives 0 and negative orders never win, so insertItem
        // always hands out at least 1.
        int max = 0;
        // Reads every item row to find the maximum, so each insert with an unset order scans the
        // whole table.
        for (DocumentItem item : items().queryAll()) {
            max = Math.max(max, item.getOrder());
        }
        return max;
    }
}
