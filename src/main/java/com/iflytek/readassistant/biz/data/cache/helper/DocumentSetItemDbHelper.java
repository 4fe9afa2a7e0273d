/*
 * Keeps the links between listening lists and documents. Each row ties a document_set_id to a
 * document_id at an item_order position. All reads go through one private query sorted by
 * item_order, then rowid. Deletes can target one link, every link of a document, every link of a
 * set, or the whole table.
 */
package com.iflytek.readassistant.biz.data.cache.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.readassistant.biz.data.db.DbOpenHelper;
import com.iflytek.readassistant.biz.data.entity.DocumentSetItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 听单与听单项的关联表
 */
public class DocumentSetItemDbHelper extends BaseDbHelper {

    private static final String TABLE = DbOpenHelper.TABLE_DOCUMENT_SET_ITEM;

    public DocumentSetItemDbHelper(Context context) {
        super(context);
    }

    public void insert(DocumentSetItem item) {
        db().insertWithOnConflict(TABLE, null, toValues(item), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 在一个事务中插入全部关联
     */
    public void insertAll(List<DocumentSetItem> items) {
        SQLiteDatabase db = db();
        // All inserts share one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every row back; an empty list commits nothing.
        db.beginTransaction();
        try {
            for (DocumentSetItem item : items) {
                db.insertWithOnConflict(TABLE, null, toValues(item), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 听单中的关联，按序号排列
     */
    public List<DocumentSetItem> queryBySet(String documentSetId) {
        return query("document_set_id = ?", documentSetId);
    }

    /**
     * 听单项所在的关联
     */
    public List<DocumentSetItem> queryByDocument(String documentId) {
        return query("document_id = ?", documentId);
    }

    /**
     * 全部关联
     */
    public List<DocumentSetItem> queryAll() {
        return query(null, null);
    }

    /**
     * 听单中最大的序号，没有关联时为-1
     */
    public int maxOrder(String documentSetId) {
        // MAX over no rows still returns one row holding NULL, which the isNull test turns into
        // -1. A set with orders 0, 1 and 4 gives 4, and an empty set's -1 plus one is 0.
        Cursor cursor = db().rawQuery("SELECT MAX(item_order) FROM " + TABLE + " WHERE document_set_id = ?",
                new String[]{documentSetId});
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : -1;
        } finally {
            cursor.close();
        }
    }

    public void delete(String documentSetId, String documentId) {
        // Removes only the link for this pair; the document row and the set row stay.
        db().delete(TABLE, "document_set_id = ? AND document_id = ?", new String[]{documentSetId, documentId});
    }

    public void deleteByDocument(String documentId) {
        // Drops the document's links in every set at once.
        db().delete(TABLE, "document_id = ?", new String[]{documentId});
    }

    public void deleteBySet(String documentSetId) {
        db().delete(TABLE, "document_set_id = ?", new String[]{documentSetId});
    }

    public void deleteAll() {
        db().delete(TABLE, null, null);
    }

    private List<DocumentSetItem> query(String selection, String arg) {
        List<DocumentSetItem> items = new ArrayList<>();
        // A null selection with a null argument reads all rows; otherwise the single argument
        // fills the one placeholder.
        Cursor cursor = db().query(TABLE, null, selection, arg == null ? null : new String[]{arg},
                null, null, "item_order, rowid");
        try {
            while (cursor.moveToNext()) {
                DocumentSetItem item = new DocumentSetItem();
                item.setId(getString(cursor, "id"));
                item.setDocumentSetId(getString(cursor, "document_set_id"));
                item.setDocumentId(getString(cursor, "document_id"));
                item.setOrder(getInt(cursor, "item_order"));
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    private static ContentValues toValues(DocumentSetItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("document_set_id", item.getDocumentSetId());
        values.put("document_id", item.getDocumentId());
        values.put("item_order", item.getOrder());
        return values;
    }
}
