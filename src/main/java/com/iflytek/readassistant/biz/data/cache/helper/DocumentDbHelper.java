/*
 * Reads and writes listening-list documents in one SQLite table, mapping each DocumentItem field
 * to a column in toValues and back in fromCursor. The article is stored as a Gson JSON string and
 * the source type as its enum name. Queries open a cursor, map its rows and close it in finally;
 * writes are keyed on the id column.
 */
package com.iflytek.readassistant.biz.data.cache.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.iflytek.readassistant.biz.data.db.DbOpenHelper;
import com.iflytek.readassistant.biz.data.db.upgrade.ItemLoadCallback;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 听单项（文档）表：文章以JSON保存
 */
public class DocumentDbHelper extends BaseDbHelper {

    private static final String TABLE = DbOpenHelper.TABLE_DOCUMENT_ITEM;
    private static final Gson GSON = new Gson();

    public DocumentDbHelper(Context context) {
        super(context);
    }

    /**
     * 按加入顺序读取听单项
     *
     * @param limit    最多读取的条数，不大于0时读取全部
     * @param callback 每读到一项时回调，可为null
     */
    public List<DocumentItem> query(int limit, ItemLoadCallback callback) {
        List<DocumentItem> items = new ArrayList<>();
        // Sorted by create_time, with rowid breaking ties, so items with equal times keep row
        // order. A limit of 20 becomes the LIMIT string "20"; 0 or any negative value passes null,
        // which means no limit.
        Cursor cursor = db().query(TABLE, null, null, null, null, null, "create_time, rowid",
                limit > 0 ? String.valueOf(limit) : null);
        try {
            while (cursor.moveToNext()) {
                DocumentItem item = fromCursor(cursor);
                items.add(item);
                if (callback != null) {
                    // The callback runs for each row while the cursor is still open, before the
                    // full list is returned.
                    callback.onItemLoaded(item);
                }
            }
        } finally {
            // Closed even if mapping a row or the callback throws.
            cursor.close();
        }
        return items;
    }

    /**
     * 全部听单项
     */
    public List<DocumentItem> queryAll() {
        return query(0, null);
    }

    public DocumentItem queryById(String id) {
        // A null id returns null without querying.
        if (id == null) {
            return null;
        }
        Cursor cursor = db().query(TABLE, null, "id = ?", new String[]{id}, null, null, null);
        try {
            // Only the first matching row is mapped; no row gives null.
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 插入；id已存在时替换
     */
    public void insert(DocumentItem item) {
        // With CONFLICT_REPLACE, a clashing row is removed and the new values inserted, so every
        // column is rewritten rather than merged.
        db().insertWithOnConflict(TABLE, null, toValues(item), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void update(DocumentItem item) {
        // Matches on the item's own id; an id not in the table changes nothing and inserts
        // nothing.
        db().update(TABLE, toValues(item), "id = ?", new String[]{item.getId()});
    }

    public void delete(String id) {
        db().delete(TABLE, "id = ?", new String[]{id});
    }

    public void deleteAll() {
        db().delete(TABLE, null, null);
    }

    public int count() {
        Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + TABLE, null);
        try {
            // COUNT(*) yields one row; the 0 fallback covers a cursor with none.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private static ContentValues toValues(DocumentItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("server_id", item.getServerId());
        values.put("extra_server_id", item.getExtraServerId());
        values.put("cloud_doc_id", item.getCloudDocId());
        // Stored by enum name and read back through ArticleSourceType.fromName; null stays null.
        values.put("source_type", item.getSourceType() == null ? null : item.getSourceType().name());
        values.put("origin_url", item.getOriginUrl());
        values.put("extra", item.getExtra());
        // The whole Article goes through Gson; fromCursor parses it back with the same instance
        // and skips parsing when the column is null.
        values.put("article", item.getArticle() == null ? null : GSON.toJson(item.getArticle()));
        values.put("create_time", item.getCreateTime());
        values.put("update_time", item.getUpdateTime());
        values.put("read_progress", item.getReadProgress());
        values.put("item_order", item.getOrder());
        values.put("version", item.getVersion());
        return values;
    }

    private static DocumentItem fromCursor(Cursor cursor) {
        DocumentItem item = new DocumentItem();
        item.setId(getString(cursor, "id"));
        item.setServerId(getString(cursor, "server_id"));
        item.setExtraServerId(getString(cursor, "extra_server_id"));
        item.setCloudDocId(getString(cursor, "cloud_doc_id"));
        item.setSourceType(ArticleSourceType.fromName(getString(cursor, "source_type")));
        item.setOriginUrl(getString(cursor, "origin_url"));
        item.setExtra(getString(cursor, "extra"));
        String article = getString(cursor, "article");
        item.setArticle(article == null ? null : GSON.fromJson(article, Article.class));
        item.setCreateTime(getLong(cursor, "create_time"));
        item.setUpdateTime(getLong(cursor, "update_time"));
        item.setReadProgress(getDouble(cursor, "read_progress"));
        item.setOrder(getInt(cursor, "item_order"));
        item.setVersion(getLong(cursor, "version"));
        return item;
    }
}
